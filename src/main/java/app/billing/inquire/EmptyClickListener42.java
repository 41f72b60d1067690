/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListener42 implements View.OnClickListener {
	public EmptyClickListener42() {
	}

	@Override
	public void onClick(View v) {

	}
}
