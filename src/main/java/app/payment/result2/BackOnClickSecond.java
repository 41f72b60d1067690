/*
 * Runs a back press on the payment fragment's activity; PviTransactionResponseHandler.onFailure
 * uses it as the OK action when the response is present.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickSecond implements ActionCallback {
	public final PviTransactionResponseHandler handler;

	public BackOnClickSecond(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}

}
