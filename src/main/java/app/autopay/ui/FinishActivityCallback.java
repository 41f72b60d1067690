package app.autopay.ui;

import app.callback.ActionCallback;
/**
 * Callback that finishes the activity hosting the task's fragment.
 */
public class FinishActivityCallback implements ActionCallback {

	/**
	 * The task whose fragment's activity is finished.
	 */
	public final app.recharge.buycard.AutoPayListFragment.ReceiverLoadTask owner;

	/**
	 * Finishes the host activity.
	 */
	@Override
	public void onAction() {
		// getActivity() returns null once the fragment is detached, so this needs the fragment
		// still attached.
		this.owner.fragment.getActivity().finish();
	}

	/**
	 * @param owner the task whose fragment's activity is finished.
	 */
	public FinishActivityCallback(app.recharge.buycard.AutoPayListFragment.ReceiverLoadTask owner) {
		this.owner = owner;
	}
}
