/*
 * Action callback owned by a CreateOrderTask; firing it forwards a back press to the activity
 * holding the task's fragment.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ReviewAltBackListener implements ActionCallback {
	public final FlightPaymentFragment.CreateOrderTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ReviewAltBackListener(FlightPaymentFragment.CreateOrderTask host) {
		this.host = host;
	}
}
