/*
 * An ActionCallback that, when triggered, runs finish() on the activity referenced by the
 * BankOtpTask it was built with.
 */
package app.buycard.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class FinishListenerB implements ActionCallback {
    /**
     * Set once in the constructor and read on every onAction call.
     */
    public final BuyCardConfirmBankOtpPaymentActivity.BankOtpTask activity;

    public FinishListenerB(BuyCardConfirmBankOtpPaymentActivity.BankOtpTask task) {
        this.activity = task;
    }

    @Override
    public void onAction() {
        this.activity.activity.finish();
    }

}
