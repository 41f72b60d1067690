/*
 * Action callback held by a VisaTokenTask that, when invoked, sends a back press to the fragment's
 * hosting activity.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ResultRetryBackListener implements ActionCallback {
	public final FlightPaymentFragment.VisaTokenTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ResultRetryBackListener(FlightPaymentFragment.VisaTokenTask host) {
		this.host = host;
	}
}
