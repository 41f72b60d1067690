/*
 * Action callback with an empty action, for the guest lucky-draw dialog's button.
 */
package app.transaction.detail3;

public class LuckyDrawDismissCallback implements app.callback.ActionCallback {

	@Override
	public void onAction() {
		// Do nothing
	}

}
