/*
 * An ActionCallback bound to a LocalOtpTask; each onAction call runs finish() on the task's
 * activity and has no other effect.
 */
package app.buycard.fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;

import app.callback.ActionCallback;

public class FinishListenerE implements ActionCallback {
    public final BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask activity;

    public FinishListenerE(BuyCardConfirmBankOtpPaymentActivity.LocalOtpTask task) {
        this.activity = task;
    }

    @Override
    public void onAction() {
        this.activity.activity.finish();
    }

}
