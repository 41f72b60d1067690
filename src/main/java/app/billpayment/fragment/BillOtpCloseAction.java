/*
 * Callback that, when run, calls finish() on the outer object of the BankOtpTask passed at
 * construction.
 */
package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class BillOtpCloseAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BankOtpTask activity;

    public BillOtpCloseAction(BillPaymentConfirmBankOtpPaymentActivity.BankOtpTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // A null outer here would throw NullPointerException.
        this.activity.outer.finish();
    }
}
