package app.payment.result2;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import java.io.Serializable;

import app.dialog.MessageDialog;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;

/**
 * Debit result of a card purchase (BUYCARD). With an OTP step it goes as a top-up; a debit without
 * OTP requests the cards (relief debt, service 37, as the bank path's TopupWebFragment does) and
 * opens the success screen with them, as TopupCountdownTimer does.
 */
public class BuyCardResponseHandler extends TopupResponseHandler2 {
    public BuyCardResponseHandler(ConfirmClickListener listener) {
        super(listener);
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        DebitObject debit = null;
        try {
            debit = new Gson().fromJson(response.getData(), DebitObject.class);
        } catch (Exception ignored) {
        }
        if (debit == null || (debit.getOtpId() != null && !debit.getOtpId().isEmpty())) {
            super.onSuccess(response);
            return;
        }
        new CardRequestTask(debit.getTransactionId()).execute();
    }

    class CardRequestTask extends AsyncTask<String, Void, TopupResponse> {
        final PaymentFragment fragment = listener.paymentFragment;
        final String transactionId;

        CardRequestTask(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public TopupResponse doInBackground(String... params) {
            try {
                String result = FenbeNoApi.sendReliefDebt("37", WalletUtils.toSdkCarrierCode(fragment.supplierValue), fragment.supplierValue,
                        fragment.sumAmount + "", transactionId, "" + System.currentTimeMillis());
                return new Gson().fromJson(result, TopupResponse.class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(TopupResponse response) {
            if (response == null || !"00".equalsIgnoreCase(response.getResponseCode())) {
                String message = response == null ? null : AppConstants.partnerResponseMessages.get(response.getResponseCode());
                fragment.dialog.showMessage(message != null ? message : "Hệ thống đang bận, vui lòng thử lại!");
                fragment.dialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(fragment.dialog, new BackPressListenerE(BuyCardResponseHandler.this)));
                fragment.dialog.show();
                return;
            }
            TopupSuccess success = new TopupSuccess((int) fragment.sumAmount - fragment.discountAmount, "Ví VNPT Pay", "Miễn phí", fragment.discountAmount, transactionId,
                    WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()), fragment.receivePhone, WalletUtils.getCarrierName(fragment.supplierValue), (int) fragment.sumAmount, 1);
            Intent intent = new Intent(fragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", success);
            intent.putExtra("paymentType", "BUYCARD");
            intent.putExtra("bankCode", fragment.bankCode);
            Bundle info = new Bundle();
            info.putSerializable("listCards", (Serializable) response.getCardDetailList());
            intent.putExtra("BUNDLE", info);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
        }
    }
}
