package app.payment.result2;

import p.f.a.a.k.a;

/**
 * Steps back from the payment screen and needs the fragment still attached.
 */
public class BackOnClickTenth implements a {
	public final TopupResultHandler handler;

	public BackOnClickTenth(TopupResultHandler topupResultHandler) {
		this.handler = topupResultHandler;
	}

	@Override
	public void a() {
		handler.confirmClickListener.paymentFragment.getActivity().onBackPressed();
	}
}
