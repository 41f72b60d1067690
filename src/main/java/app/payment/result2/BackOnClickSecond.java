package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action for onFailure when the response carries an error code.
 */
public class BackOnClickSecond implements a {
	public final PviTransactionResponseHandler handler;

	public BackOnClickSecond(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}

}
