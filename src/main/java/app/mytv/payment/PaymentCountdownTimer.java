/*
 * Countdown timer that keeps a message dialog shown on each tick, then dismisses it at the end and
 * starts a fresh wallet balance request for the fragment's phone number.
 */
package app.mytv.payment;

import android.os.CountDownTimer;

import app.dialog.MessageDialog2;

public class PaymentCountdownTimer extends CountDownTimer {
    public final PaymentDetailFragment.DebitConfirmTask outerFragment;
    public final MessageDialog2 callback;

    public PaymentCountdownTimer(PaymentDetailFragment.DebitConfirmTask outerFragment, long retryCycle, long retryInterval, MessageDialog2 callback) {
        // retryCycle is the total countdown length and retryInterval the tick spacing, both in
        // milliseconds as CountDownTimer expects.
        super(retryCycle, retryInterval);
        this.outerFragment = outerFragment;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.callback.show();
    }

    @Override
    public void onFinish() {
        this.callback.dismiss();
        // Once the countdown ends, the balance is requested again
        outerFragment.paymentDetailFragment.balanceTask = outerFragment.paymentDetailFragment.new WalletBalanceTask(outerFragment.paymentDetailFragment.phoneNumber, true);
        // The true flag here differs from the retry callbacks, which pass false.
        outerFragment.paymentDetailFragment.balanceTask.execute();

    }
}
