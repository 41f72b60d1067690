package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Back action for the busy dialog shown when PviTransactionResponseHandler.onSuccess throws.
 */
public class BackOnClickFirst implements a {
	public final PviTransactionResponseHandler handler;

	public BackOnClickFirst(PviTransactionResponseHandler pviTransactionResponseHandler) {
		this.handler = pviTransactionResponseHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
