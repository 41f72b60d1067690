/*
 * Wallet-refresh callback run after an OTP debit succeeds. On success it fills the fragment's
 * topupSuccess from the debit result, reads the debit's response data as a film order
 * confirmation, and opens PaymentSuccessActivity in a new, cleared task with the order details as
 * extras. On error it shows the login dialog with the message it was given.
 */
package app.payment.ui;

import com.google.gson.Gson;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;

public class DebitSuccessCallback implements WalletInfoTask.WalletInfoCallback {
    public final DebitObject debitObject;

    public final OtpInputFragment.OtpConfirmTask ownerTask;

    public DebitSuccessCallback(OtpInputFragment.OtpConfirmTask ownerTask, DebitObject debitObject) {
        this.ownerTask = ownerTask;
        this.debitObject = debitObject;
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        Logger.logWarning(OtpInputFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
        // The wallet response itself is not read; the debit result and the fragment's state supply
        // every extra.
        Intent intent = new Intent(ownerTask.outer.getActivity(), PaymentSuccessActivity.class);
        ownerTask.outer.topupSuccess.setTransactionId(debitObject.getTransactionId());
        // responseData holds the confirmation as a JSON string, and its payment code is what goes
        // into topupSuccess as the phone number.
        ConfirmOrderFilmInputResponse conf = new Gson().fromJson(debitObject.getResponseData(),
                ConfirmOrderFilmInputResponse.class);
        String phoneNumber = conf.getConfirmOrderResponse().getResult().getPayment_code();
        ownerTask.outer.topupSuccess.setPhoneNumber(phoneNumber);
        intent.putExtra("topupSuccess", ownerTask.outer.topupSuccess);
        intent.putExtra("paymentType", "FILM123");
        intent.putExtra("confirmOrderFilmResponse", conf.getConfirmOrderResponse());

        intent.putExtra("createOrderFilmRequest", ownerTask.outer.filmOrderRequest);
        intent.putExtra("sumAmountGiftCard", ownerTask.outer.sumGiftCardAmount);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so going back from the success
        // screen does not return to the OTP entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ownerTask.outer.startActivity(intent);
    }

    @Override
    public void onError(String errorMessage) {
        WalletUtils.showLoginDialog(ownerTask.outer.getActivity(), errorMessage);
    }
}
