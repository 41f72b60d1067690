package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action for the busy dialog when TopupResponseHandler.onSuccess throws.
 */
public class BackOnClickFifth implements a {
	public final TopupResponseHandler handler;

	public BackOnClickFifth(TopupResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
