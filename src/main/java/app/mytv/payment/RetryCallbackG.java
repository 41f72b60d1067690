/*
 * Action callback that starts a new wallet balance request for the fragment's phone number with
 * the false flag, storing it as balanceTask first.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class RetryCallbackG implements ActionCallback {

    public final PaymentDetailFragment.DebitConfirmTask outerFragment;

    public RetryCallbackG(PaymentDetailFragment.DebitConfirmTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        // A new task object is created on every trigger; the previous balanceTask reference is
        // overwritten.
        outerFragment.paymentDetailFragment.balanceTask = outerFragment.paymentDetailFragment.new WalletBalanceTask(outerFragment.paymentDetailFragment.phoneNumber, false);
        outerFragment.paymentDetailFragment.balanceTask.execute();
    }
}
