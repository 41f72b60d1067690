package app.booking.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

/**
 * Closes the bank OTP payment screen when the callback fires, by finishing the bankActivity held
 * by the wrapped OtpPaymentTask stored in the activity field.
 */
public class FinishBankOtpActivityB implements ActionCallback {
    public final BookingBusConfirmBankOtpPaymentActivity.OtpPaymentTask activity;

    public FinishBankOtpActivityB(BookingBusConfirmBankOtpPaymentActivity.OtpPaymentTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.bankActivity.finish();
    }
}
