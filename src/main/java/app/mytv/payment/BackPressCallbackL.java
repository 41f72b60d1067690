/*
 * Action callback that sends a back press to the activity holding the payment detail fragment,
 * reached through the CreateTransactionTask given.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class BackPressCallbackL implements ActionCallback {

    public final PaymentDetailFragment.CreateTransactionTask outerFragment;

    public BackPressCallbackL(PaymentDetailFragment.CreateTransactionTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        outerFragment.paymentDetailFragment.getActivity().onBackPressed();
    }
}
