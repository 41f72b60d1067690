package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action used when onFailure itself throws while building the message.
 */
public class BackOnClickFourth implements a {
	public final PviTransactionResponseHandler handler;

	public BackOnClickFourth(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
