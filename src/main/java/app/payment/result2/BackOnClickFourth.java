/*
 * Runs a back press on the payment fragment's activity; PviTransactionResponseHandler.onFailure
 * uses it when building its own error dialog throws.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickFourth implements ActionCallback {
	public final PviTransactionResponseHandler handler;

	public BackOnClickFourth(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
