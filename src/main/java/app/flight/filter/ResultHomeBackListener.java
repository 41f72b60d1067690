package app.flight.filter;

import app.callback.ActionCallback;

/**
 * Result-step home action; it only runs the activity's back handling.
 */
public class ResultHomeBackListener implements ActionCallback {
	public final FlightPaymentFragment.ResultStepHandler host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ResultHomeBackListener(FlightPaymentFragment.ResultStepHandler host) {
		this.host = host;
	}
}
