package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Steps back. This fails if the fragment has no activity anymore.
 */
public class BackOnClickEleventh implements a {
	public final TopupResultHandler handler;

	public BackOnClickEleventh(TopupResultHandler topupResultHandler) {
		this.handler = topupResultHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
