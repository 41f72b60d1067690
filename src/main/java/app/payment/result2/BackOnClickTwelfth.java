package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Steps back through the payment fragment, which must still be attached.
 */
public class BackOnClickTwelfth implements a {
	public final TopupResultHandler handler;

	public BackOnClickTwelfth(TopupResultHandler topupResultHandler) {
		this.handler = topupResultHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
