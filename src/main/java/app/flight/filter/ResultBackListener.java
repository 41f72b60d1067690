/*
 * Action callback for a VisaTokenTask whose onAction sends a back press to the fragment's hosting
 * activity.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ResultBackListener implements ActionCallback {
	public final FlightPaymentFragment.VisaTokenTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ResultBackListener(FlightPaymentFragment.VisaTokenTask host) {
		this.host = host;
	}
}
