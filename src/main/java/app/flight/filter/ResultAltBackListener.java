/*
 * Action callback owned by a VisaTokenTask; firing it forwards a back press to the activity
 * holding the task's fragment.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ResultAltBackListener implements ActionCallback {
	public final FlightPaymentFragment.VisaTokenTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ResultAltBackListener(FlightPaymentFragment.VisaTokenTask host) {
		this.host = host;
	}
}
