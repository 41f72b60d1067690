/*
 * Handles the wallet-info result that follows a film debit. On success it parses the debit's JSON
 * response into a film order confirmation, builds a TopupSuccess receipt from the constructor's
 * amount and the fragment's discount, fee, total and gift-card values, and opens
 * PaymentSuccessActivity in a new, cleared task. An error shows the login dialog with the message,
 * and onDone does nothing. The debit and amount are fixed at construction and are read only in
 * onSuccess.
 */
package app.payment.ui;

import com.google.gson.Gson;

import android.content.Intent;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask.WalletInfoCallback;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

public class PaymentSuccessCallback implements WalletInfoCallback {

    public final FlightPaymentFragment.DebitTask owner;
    public final DebitObject debit;
    public final int amount;

    public PaymentSuccessCallback(FlightPaymentFragment.DebitTask owner, DebitObject debit, int amount) {
        this.owner = owner;
        this.debit = debit;
        this.amount = amount;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        try {
            String responseData = debit.getResponseData();
            Gson parser = new Gson();
            // Gson returns null for null input, so a debit with no response data leads to a
            // NullPointerException on the next line, which the outer catch logs.
            final ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse =
                    parser.fromJson(responseData, ConfirmOrderFilmInputResponse.class);

            String temp = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();
            // The fee is turned into a string by concatenation, for example 5000 becomes "5000",
            // and sumAmount is narrowed with an int cast. The receipt time is the moment this
            // callback runs, not the moment of the debit.
            TopupSuccess topupSuccess = new TopupSuccess(amount, "V\u00ed VNPT Pay",
                    "Mi\u1ec5n ph\u00ed", owner.fragment.discountAmount,
                    debit.getTransactionId(), app.util2.WalletUtils.formatDateTime(app.util2.WalletUtils.currentTimestamp()), temp,
                    "" + owner.fragment.fee, (int) owner.fragment.sumAmount, 1);
            // The voucher value is set inside its own try, so a failure here does not stop the
            // success screen from opening.
            try {
                topupSuccess.setVoucherValue(owner.fragment.giftCardAmount);
            } catch (Exception e) {

            }
            Intent intent = new Intent(owner.fragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", "FILM123");
            intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse.getConfirmOrderResponse());
            intent.putExtra("createOrderFilmRequest", owner.fragment.createOrderFilmRequest);
            intent.putExtra("sumAmountGiftCard", owner.fragment.giftCardAmount);
            // NEW_TASK together with CLEAR_TASK removes the existing task, so pressing back on the
            // success screen cannot return to the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.fragment.startActivity(intent);
        } catch (Exception ex) {
            // Any failure while parsing or launching is only logged, and the user stays on the
            // current screen.
            AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("exception = "), FlightPaymentFragment.TAG, Logger.LogCategory.UI);
        }
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onError(String errorMessage) {
        WalletUtils.showLoginDialog(owner.fragment.getActivity(), errorMessage);
    }

}
