package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action used when onFailure throws while building its message.
 */
public class BackOnClickEighth implements a {
	public final TopupResponseHandler handler;

	public BackOnClickEighth(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
