/*
 * Runs a back press on the payment fragment's activity; TopupResponseHandler.onFailure uses it as
 * the OK action when the response is null.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickSeventh implements ActionCallback {
	public final TopupResponseHandler handler;

	public BackOnClickSeventh(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
