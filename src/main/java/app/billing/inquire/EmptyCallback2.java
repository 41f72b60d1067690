/*
 * ActionCallback whose onAction returns at once without doing anything.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class EmptyCallback2 implements ActionCallback {
	public EmptyCallback2() {
	}

	@Override
	public void onAction() {

	}
}
