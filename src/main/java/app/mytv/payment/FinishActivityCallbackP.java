/*
 * Action callback that finishes the activity hosting the payment detail fragment, reached through
 * the InitLocalCardTask it was built with.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class FinishActivityCallbackP implements ActionCallback {

    public final PaymentDetailFragment.InitLocalCardTask outerFragment;

    public FinishActivityCallbackP(PaymentDetailFragment.InitLocalCardTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        outerFragment.paymentDetailFragment.getActivity().finish();
    }
}
