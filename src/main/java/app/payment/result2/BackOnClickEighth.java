/*
 * Runs a back press on the activity that hosts the payment fragment, reached through the top-up
 * response handler's click listener.
 */
package app.payment.result2;

import app.callback.ActionCallback;

public class BackOnClickEighth implements ActionCallback {
	public final TopupResponseHandler handler;

	public BackOnClickEighth(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void onAction() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
