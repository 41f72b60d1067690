/*
 * Runs a back press on the activity hosting the payment fragment, reached through the given top-up
 * result handler's listener.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickTwelfth implements ActionCallback {
	public final TopupResultHandler handler;

	public BackOnClickTwelfth(TopupResultHandler topupResultHandler) {
		this.handler = topupResultHandler;
	}

	@Override
	public void onAction() {
		handler.listener.paymentFragment.getActivity().onBackPressed();
	}
}
