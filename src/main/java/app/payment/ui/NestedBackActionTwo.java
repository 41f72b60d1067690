/*
 * Action callback that, when fired, sends a back press to the activity hosting the
 * transaction-creation task's fragment; it holds only that owner.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class NestedBackActionTwo implements ActionCallback {

    public final FlightPaymentFragment.CreateTransactionTask owner;

    public NestedBackActionTwo(FlightPaymentFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }

}
