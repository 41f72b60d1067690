/*
 * Action callback that replaces the payment detail fragment's balanceTask with a new
 * WalletBalanceTask for the same phone number, flag false, and runs it.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class RetryCallbackF implements ActionCallback {

    public final PaymentDetailFragment.DebitConfirmTask outerFragment;

    public RetryCallbackF(PaymentDetailFragment.DebitConfirmTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        // The task is stored on the fragment before it runs, so the fragment can reach the running
        // request.
        outerFragment.paymentDetailFragment.balanceTask = outerFragment.paymentDetailFragment.new WalletBalanceTask(outerFragment.paymentDetailFragment.phoneNumber, false);
        outerFragment.paymentDetailFragment.balanceTask.execute();
    }
}
