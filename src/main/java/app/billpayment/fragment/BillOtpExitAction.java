/*
 * Callback that, when run, calls finish() on the outer object of the BankOtpTask passed in.
 */
package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class BillOtpExitAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BankOtpTask activity;

    public BillOtpExitAction(BillPaymentConfirmBankOtpPaymentActivity.BankOtpTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // A null outer on the task would throw NullPointerException here.
        this.activity.outer.finish();
    }
}
