/*
 * Action callback that, when fired, sends a back press to the activity hosting the
 * transaction-creation task's fragment; it keeps no state beyond that owner.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class NestedBackAction implements ActionCallback {

    public final FlightPaymentFragment.CreateTransactionTask owner;

    public NestedBackAction(FlightPaymentFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }

}
