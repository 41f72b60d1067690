package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action for onFailure when the failed response is null.
 */
public class BackOnClickThird implements a {
	public final PviTransactionResponseHandler handler;

	public BackOnClickThird(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
