/*
 * Action callback that, when fired, sends a back press to the activity that hosts the
 * payment-token task's fragment.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class NestedBackActionFive implements ActionCallback {

    public final FlightPaymentFragment.PaymentTokenTask owner;

    public NestedBackActionFive(FlightPaymentFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }

}
