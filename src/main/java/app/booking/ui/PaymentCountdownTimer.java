/*
 * Countdown that re-shows a message dialog on every tick and, when it finishes, dismisses it and
 * executes a new ResendOtpTask on the host fragment, passing true.
 */
package app.booking.ui;

import android.os.CountDownTimer;

public class PaymentCountdownTimer extends CountDownTimer {
    public final BusPaymentDetailFragment.ConfirmDebitTask holder;
    public final app.ui.dialog4.MessageDialog popup;

    public PaymentCountdownTimer(BusPaymentDetailFragment.ConfirmDebitTask holder, long secondsUntilExpiry, long secondsPerTick, app.ui.dialog4.MessageDialog popup) {
        // Both values go straight to CountDownTimer, which reads them as milliseconds despite the
        // parameter names.
        super(secondsUntilExpiry, secondsPerTick);
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        popup.show();
    }

    @Override
    public void onFinish() {
        popup.dismiss();
        holder.host.resendTask = holder.host.new ResendOtpTask(holder.host.phoneNumber, true);
        holder.host.resendTask.execute();
    }
}
