/*
 * Callback that, when run, calls finish() on the outer object of the supplied BillOtpTask.
 */
package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class BillOtpDialogExitAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BillOtpTask activity;

    public BillOtpDialogExitAction(BillPaymentConfirmBankOtpPaymentActivity.BillOtpTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // A null outer on the task would throw NullPointerException here.
        this.activity.outer.finish();
    }
}
