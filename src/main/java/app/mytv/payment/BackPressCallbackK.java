/*
 * Action callback that forwards a back press to the activity hosting the payment detail fragment,
 * reached through its WalletDebitTask.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class BackPressCallbackK implements ActionCallback {

    public final PaymentDetailFragment.WalletDebitTask outerFragment;

    public BackPressCallbackK(PaymentDetailFragment.WalletDebitTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        outerFragment.paymentDetailFragment.getActivity().onBackPressed();
    }
}
