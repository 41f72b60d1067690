/*
 * Runs a back press on the payment fragment's activity; TopupResponseHandler uses it as the OK
 * action after any exception in onSuccess.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickFifth implements ActionCallback {
	public final TopupResponseHandler handler;

	public BackOnClickFifth(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
