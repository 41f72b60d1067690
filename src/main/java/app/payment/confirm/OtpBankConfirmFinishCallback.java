package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpBankConfirm;

import app.callback.ActionCallback;

/** Button of the bank OTP error dialogs: the OTP screen closes once the dialog is dismissed. */
public class OtpBankConfirmFinishCallback implements ActionCallback {

    public final ActivityPaymentOtpBankConfirm.InitLocalWithOtpTask task;

    public OtpBankConfirmFinishCallback(ActivityPaymentOtpBankConfirm.InitLocalWithOtpTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        task.activity.finish();
    }
}
