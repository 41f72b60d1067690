package app.flight.filter;

import app.callback.ActionCallback;

/**
 * Result-step retry action; it only runs the activity's back handling.
 */
public class ResultRetryBackListener implements ActionCallback {
	public final FlightPaymentFragment.ResultStepHandler host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ResultRetryBackListener(FlightPaymentFragment.ResultStepHandler host) {
		this.host = host;
	}
}
