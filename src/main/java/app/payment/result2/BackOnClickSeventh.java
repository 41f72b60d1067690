package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action for onFailure when the failed response is null.
 */
public class BackOnClickSeventh implements a {
	public final TopupResponseHandler handler;

	public BackOnClickSeventh(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
