/*
 * Callback that, when run, finishes the outer object held by the BillOtpTask given to its
 * constructor.
 */
package app.billpayment.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class BillOtpDialogCloseAction implements ActionCallback {
    public final BillPaymentConfirmBankOtpPaymentActivity.BillOtpTask activity;

    public BillOtpDialogCloseAction(BillPaymentConfirmBankOtpPaymentActivity.BillOtpTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The task must have a non-null outer, or this throws NullPointerException.
        this.activity.outer.finish();
    }
}
