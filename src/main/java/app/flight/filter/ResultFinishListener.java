/*
 * Action callback for an InitCardTask that finishes the fragment's whole activity instead of
 * issuing a back press.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ResultFinishListener implements ActionCallback {
	public final FlightPaymentFragment.InitCardTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().finish();
	}
	public ResultFinishListener(FlightPaymentFragment.InitCardTask host) {
		this.host = host;
	}
}
