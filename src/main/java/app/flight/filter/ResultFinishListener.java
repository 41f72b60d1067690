package app.flight.filter;

import app.callback.ActionCallback;

/**
 * Finishes the whole hosting activity rather than stepping back once.
 */
public class ResultFinishListener implements ActionCallback {
	public final FlightPaymentFragment.ExitStepHandler host;
	@Override
	public void onAction() {
		host.fragment.getActivity().finish();
	}
	public ResultFinishListener(FlightPaymentFragment.ExitStepHandler host) {
		this.host = host;
	}
}
