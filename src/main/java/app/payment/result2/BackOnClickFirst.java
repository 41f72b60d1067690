/*
 * Runs a back press on the payment fragment's activity; PviTransactionResponseHandler uses it as
 * the OK action after any exception in onSuccess.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickFirst implements ActionCallback {
	public final PviTransactionResponseHandler handler;

	public BackOnClickFirst(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
