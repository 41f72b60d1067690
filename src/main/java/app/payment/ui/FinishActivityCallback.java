package app.payment.ui;

import app.callback.ActionCallback;

import android.app.Activity;

/**
 * Finishes the activity hosting the owner's outer fragment when invoked.
 */
public class FinishActivityCallback implements ActionCallback {
    public final PaymentDetailFragment.InitLocalCardTask owner;

    public FinishActivityCallback(PaymentDetailFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // The outer fragment must still be attached, because getActivity() is dereferenced without
        // a check.
        Activity activity = owner.outer.getActivity();
        activity.finish();
    }
}
