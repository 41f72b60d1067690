/*
 * Callback that, when run, finishes the outer object held by the BankOtpTask given at
 * construction.
 */
package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class BillOtpFinishAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BankOtpTask activity;

    public BillOtpFinishAction(BillPaymentConfirmBankOtpPaymentActivity.BankOtpTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The task's outer must be non-null, or this throws NullPointerException.
        this.activity.outer.finish();
    }
}
