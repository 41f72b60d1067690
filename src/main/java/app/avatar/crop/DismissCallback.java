/*
 * ActionCallback whose onAction does nothing, passed to dialog buttons needing no extra action.
 */
package app.avatar.crop;

import app.callback.ActionCallback;

public class DismissCallback implements ActionCallback {
	@Override
	public void onAction() {
	}
}
