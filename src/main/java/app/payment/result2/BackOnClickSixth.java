package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action for onFailure when the response carries a code.
 */
public class BackOnClickSixth implements a {
	public final TopupResponseHandler handler;

	public BackOnClickSixth(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}

}
