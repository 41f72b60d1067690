/*
 * ActionCallback whose constructor and onAction both do nothing.
 */
package app.pay.wallet;

import app.callback.ActionCallback;
public class DialogCallback implements ActionCallback {

	public DialogCallback() {

	}

	@Override
	public void onAction() {
	}
}
