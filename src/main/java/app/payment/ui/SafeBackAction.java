/*
 * Sends a back press to the activity of the debit task's fragment. Any exception it throws,
 * including the NullPointerException from a null activity after detach, is caught and dropped.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class SafeBackAction implements ActionCallback {

    public final FlightPaymentFragment.DebitTask owner;

    public SafeBackAction(FlightPaymentFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        try {
            owner.fragment.getActivity().onBackPressed();
        } catch (Exception ex) {

        }
    }

}
