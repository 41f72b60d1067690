/*
 * Callback that, when run, finishes the outer object referenced by the BillOtpTask given at
 * construction.
 */
package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class BillOtpDialogFinishAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BillOtpTask activity;

    public BillOtpDialogFinishAction(BillPaymentConfirmBankOtpPaymentActivity.BillOtpTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The task's outer must be non-null, or this throws NullPointerException.
        this.activity.outer.finish();
    }
}
