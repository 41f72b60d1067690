/*
 * Action callback for a CreateOrderTask whose onAction triggers a back press on the activity
 * hosting its fragment.
 */
package app.flight.filter;

import app.callback.ActionCallback;

public class ReviewBackListener implements ActionCallback {
	public final FlightPaymentFragment.CreateOrderTask host;
	@Override
	public void onAction() {
		host.fragment.getActivity().onBackPressed();
	}
	public ReviewBackListener(FlightPaymentFragment.CreateOrderTask host) {
		this.host = host;
	}
}
