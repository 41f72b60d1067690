/*
 * Click listener with an empty onClick, attached by BankConfigHandler when parsing fails.
 */
package app.ui.lookup;

import android.view.View;

public class BankCloseClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// Empty click listener
	}
}
