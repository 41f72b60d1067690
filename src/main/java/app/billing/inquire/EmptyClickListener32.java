/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package app.billing.inquire;

import android.view.View;

public class EmptyClickListener32 implements View.OnClickListener {
	public EmptyClickListener32() {
	}

	@Override
	public void onClick(View v) {

	}
}
