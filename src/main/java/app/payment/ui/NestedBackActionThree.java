/*
 * Action callback that, when fired, sends a back press to the activity hosting the payment-token
 * task's fragment; it holds only that owner.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class NestedBackActionThree implements ActionCallback {

    public final FlightPaymentFragment.PaymentTokenTask owner;

    public NestedBackActionThree(FlightPaymentFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }

}
