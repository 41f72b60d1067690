/*
 * Action callback tied to a VisaTokenTask; onAction triggers a back press on the activity that
 * hosts its fragment.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ResultHomeBackListener implements ActionCallback {
	public final FlightPaymentFragment.VisaTokenTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ResultHomeBackListener(FlightPaymentFragment.VisaTokenTask host) {
		this.host = host;
	}
}
