/*
 * Action callback whose action does nothing, for dialog buttons that need no follow-up.
 */
package app.transaction.detail3;

public class DetailOkCallback implements app.callback.ActionCallback {

	public DetailOkCallback() { }

	@Override
	public void onAction() { }

}
