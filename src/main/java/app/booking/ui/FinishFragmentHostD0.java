/*
 * Finishes the activity hosting the wrapped task's fragment when the callback fires. The fragment
 * must still be attached, or getActivity() returns null.
 */
package app.booking.ui;

import app.callback.ActionCallback;

public class FinishFragmentHostD0 implements ActionCallback {
    public final app.payment.ui.FlightPaymentFragment.InitLocalCardTask owner;

    public FinishFragmentHostD0(app.payment.ui.FlightPaymentFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}
