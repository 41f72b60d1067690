/*
 * Action callback that ignores every onAction call, leaving screens and state unchanged.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class NoOpListener implements ActionCallback {
	@Override
	public void onAction() {
	}
}
