/*
 * Action callback that, when triggered, asks the payment detail fragment's activity to handle
 * back, going through its CreateTransactionTask.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class BackPressCallbackM implements ActionCallback {

    public final PaymentDetailFragment.CreateTransactionTask outerFragment;

    public BackPressCallbackM(PaymentDetailFragment.CreateTransactionTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        outerFragment.paymentDetailFragment.getActivity().onBackPressed();
    }
}
