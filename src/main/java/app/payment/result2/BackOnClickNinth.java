package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Steps back. getActivity() is null once the fragment is detached.
 */
public class BackOnClickNinth implements a {
	public final TopupResultHandler handler;

	public BackOnClickNinth(TopupResultHandler topupResultHandler) {
		this.handler = topupResultHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
