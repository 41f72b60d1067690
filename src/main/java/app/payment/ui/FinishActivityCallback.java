/*
 * ActionCallback that finishes the activity hosting the fragment held by its InitLocalCardTask
 * owner, closing that screen when the action fires.
 */
package app.payment.ui;

import app.callback.ActionCallback;

import android.app.Activity;

public class FinishActivityCallback implements ActionCallback {
    public final FlightPaymentFragment.InitLocalCardTask owner;

    public FinishActivityCallback(FlightPaymentFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Activity activity = owner.fragment.getActivity();
        activity.finish();
    }
}
