package app.pay.wallet;

import android.content.Intent;

import app.common.log.Logger;
import app.common.log.WalletUtils;
import app.core.otp.api.WalletInfoTask;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

/**
 * WalletInfo callback after the OTP of a wallet payment is confirmed. Completes the fragment's
 * receipt with the debit's transaction id and the current time, then opens the success screen.
 */
public class WalletPaymentCallback implements WalletInfoTask.WalletInfoCallback {
    public final OtpInputFragment fragment;
    public final DebitObject debitObject;

    public WalletPaymentCallback(OtpInputFragment fragment, DebitObject debitObject) {
        this.fragment = fragment;
        this.debitObject = debitObject;
    }

    @Override
    public void onError(String error) {
        WalletUtils.showLoginDialog(fragment.getActivity(), error);
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onSuccess(WalletUserResponse walletInfoResponse) {
        try {
            TopupSuccess topupSuccess = fragment.topupSuccess;
            if (debitObject != null && debitObject.getTransactionId() != null && !debitObject.getTransactionId().equals("")) {
                topupSuccess.setTransactionId(debitObject.getTransactionId());
            }
            topupSuccess.setTime(AppHelper.formatDateTime(AppHelper.currentTimeMillis()));
            Intent intent = new Intent(fragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", "MYDATA");
            intent.putExtra("sumAmountGiftCard", fragment.sumAmountGiftCard);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), OtpInputFragment.TAG, Logger.LogCategory.UI);
        }
    }
}
