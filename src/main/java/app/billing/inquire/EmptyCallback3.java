/*
 * ActionCallback whose onAction returns at once without doing anything.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class EmptyCallback3 implements ActionCallback {
	public EmptyCallback3() {
	}

	@Override
	public void onAction() {

	}
}
