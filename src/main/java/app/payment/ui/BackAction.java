/*
 * Action callback that, when fired, sends a back press to the activity hosting the debit task's
 * fragment.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class BackAction implements ActionCallback {

    public final FlightPaymentFragment.DebitTask owner;

    public BackAction(FlightPaymentFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }

}
