/*
 * Click listener whose onClick has an empty body, so clicks cause nothing.
 */
package app.identification.guide;

import android.view.View;

public class NoOpClickListenerC implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// Empty click listener
	}
}
