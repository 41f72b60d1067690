/*
 * Runs a back press on the payment fragment's activity; PviTransactionResponseHandler.onFailure
 * uses it as the OK action when the response is null.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickThird implements ActionCallback {
	public final PviTransactionResponseHandler handler;

	public BackOnClickThird(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
