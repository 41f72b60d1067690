/*
 * Implements ActionCallback with an empty action, so it does nothing when invoked.
 */
package app.payment;

import app.callback.ActionCallback;

public class NetworkDismissListener implements ActionCallback {
	@Override
	public void onAction() {
	}
}
