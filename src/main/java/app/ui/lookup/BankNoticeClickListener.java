/*
 * Click listener with an empty onClick, attached by BankConfigHandler when the request fails.
 */
package app.ui.lookup;

import android.view.View;

public class BankNoticeClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// Empty click listener
	}
}
