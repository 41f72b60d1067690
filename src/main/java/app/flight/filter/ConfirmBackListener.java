/*
 * Action callback held by a DebitTask; onAction forwards a back press to the activity hosting the
 * task's fragment.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ConfirmBackListener implements ActionCallback {
	public final FlightPaymentFragment.DebitTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ConfirmBackListener(FlightPaymentFragment.DebitTask host) {
		this.host = host;
	}
}
