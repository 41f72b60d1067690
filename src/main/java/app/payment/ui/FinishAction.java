/*
 * Action callback that finishes the activity hosting the local-card task's fragment, closing the
 * whole screen instead of stepping back.
 */
package app.payment.ui;

import app.callback.ActionCallback;

public class FinishAction implements ActionCallback {

    public final FlightPaymentFragment.InitLocalCardTask owner;

    public FinishAction(FlightPaymentFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }

}
