/*
 * Provides an ActionCallback whose onAction does nothing.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class  NoOpCallback2 implements ActionCallback {
	@Override
	public void onAction() {
		// do nothing
	}
}
