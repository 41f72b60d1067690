package app.payment.confirm;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;

import app.core.otp.api.WalletInfoTask.WalletInfoCallback;
import app.util2.WalletUtils;

/**
 * After the PVI debit with OTP succeeded and the wallet balance was reloaded: opens the success
 * result, clearing the task as the other success paths of the OTP screen do.
 */
public class PviPaymentCallback implements WalletInfoCallback {

    public final ActivityPaymentOtpConfirm.CoreAppDebitWithOtpTask task;

    public PviPaymentCallback(ActivityPaymentOtpConfirm.CoreAppDebitWithOtpTask task) {
        this.task = task;
    }

    @Override
    public void onDone() {
        ActivityPaymentOtpConfirm activity = task.activity;
        Intent intent = new Intent(activity, ActivityPaymentResult.class);
        intent.putExtra("paymentResult", true);
        intent.putExtra("topupSuccess", activity.topupSuccess);
        intent.putExtra("paymentType", activity.paymentType);
        intent.putExtra("sumAmountGiftCard", activity.sumAmountGiftCard);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        onDone();
    }

    @Override
    public void onError(String errorCode) {
        WalletUtils.showLoginDialog(task.activity, errorCode);
    }
}
