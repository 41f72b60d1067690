package app.booking.ui;

import android.os.CountDownTimer;

/**
 * CountDownTimer reads both constructor values as milliseconds, whatever the parameter names say.
 */
public class PaymentCountdownTimer extends CountDownTimer {
    public final BusPaymentDetailFragment.ConfirmDebitTask holder;
    public final p.f.a.a.g_2 popup;

    public PaymentCountdownTimer(BusPaymentDetailFragment.ConfirmDebitTask holder, long secondsUntilExpiry, long secondsPerTick, p.f.a.a.g_2 popup) {
        super(secondsUntilExpiry, secondsPerTick);
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        popup.c();
    }

    @Override
    public void onFinish() {
        // When time runs out, a new ResendOtpTask for the host's phone replaces resendTask and
        // runs.
        popup.b();
        holder.host.resendTask = holder.host.new ResendOtpTask(holder.host.phoneNumber, true);
        holder.host.resendTask.execute();
    }
}
