/*
 * Action callback bound to a DebitTask that, when fired, sends a back press to its fragment's
 * activity.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ConfirmAltBackListener implements ActionCallback {
	public final FlightPaymentFragment.DebitTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ConfirmAltBackListener(FlightPaymentFragment.DebitTask host) {
		this.host = host;
	}
}
