/*
 * Receives the wallet refresh that follows a successful debit and then either opens the payment
 * success screen or shows the login dialog with the error message. It reaches the fragment's
 * payment data through the DebitTask it was built with.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask.WalletInfoCallback;

public class PaymentResultCallback implements WalletInfoCallback {

    public final OtpInputFragment.DebitTask debitTask;

    public PaymentResultCallback(OtpInputFragment.DebitTask loginResultCallback) {
        debitTask = loginResultCallback;
    }

    @Override
    public void onSuccess(WalletUserResponse data) {
        Logger.write(OtpInputFragment.TAG, LogCategory.UI, "Thanh cong");
        // Extras carry the fragment's payment data and the VNTRIP payment type; the new, cleared
        // task removes the OTP screen from the back stack.
        Intent intent = new Intent(debitTask.fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("topupSuccess", debitTask.fragment.topupSuccess);
        intent.putExtra("paymentType", "VNTRIP");
        intent.putExtra("urlRedirectResponse", debitTask.fragment.urlRedirectResponse);
        intent.putExtra("sumAmountGiftCard", debitTask.fragment.giftCardSum);
        Bundle bundleClear = new Bundle();
        intent.putExtra("BUNDLE", bundleClear);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        debitTask.fragment.startActivity(intent);
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onError(String message) {
        // Errors go to the WalletUtils login dialog with the message as given.
        WalletUtils.showLoginDialog(debitTask.fragment.getActivity(), message);
    }

}
