/*
 * ActionCallback whose onAction returns at once without doing anything.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class EmptyCallback22 implements ActionCallback {
	public EmptyCallback22() {
	}

	@Override
	public void onAction() {

	}
}
