package app.mytv.payment;

import android.os.CountDownTimer;

import app.ui.MessageDialog2;

/**
 * Drives the dialog's countdown: each tick and the end are forwarded to it, and the end also
 * starts a fresh balance request.
 */
public class PaymentCountdownTimer extends CountDownTimer {
    public final PaymentDetailFragment.DebitConfirmTask outerFragment;
    public final MessageDialog2 callback;

    public PaymentCountdownTimer(PaymentDetailFragment.DebitConfirmTask outerFragment, long retryCycle, long retryInterval, MessageDialog2 callback) {
        // Total duration and tick spacing, both in milliseconds.
        super(retryCycle, retryInterval);
        this.outerFragment = outerFragment;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.callback.onCountdownTick();
    }

    @Override
    public void onFinish() {
        this.callback.onCountdownFinish();
        // Once the countdown ends, the balance is requested again
        outerFragment.paymentDetailFragment.balanceTask = outerFragment.paymentDetailFragment.new BalanceTask(outerFragment.paymentDetailFragment.transactionMode, true);
        outerFragment.paymentDetailFragment.balanceTask.execute();

    }
}
