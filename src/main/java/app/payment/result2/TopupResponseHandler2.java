package app.payment.result2;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;


import app.common.log.Logger;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.res2.AppResources;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import androidx.fragment.app.FragmentTransaction;

/**
 * Debit result of a phone top-up (TOPUP): no otpId opens the success screen, an otpId opens the
 * OTP fragment, and any failure shows the fragment's shared dialog.
 */
public class TopupResponseHandler2 implements DebitCallback {

    public final ConfirmClickListener listener;

    public TopupResponseHandler2(ConfirmClickListener listener) {
        this.listener = listener;
    }

    // No OTP needed: open the success screen; failures here are only logged
    private void showPaymentSuccess(@NonNull DebitObject debitObject, int net) {
        try {

            int discountAmount = listener.paymentFragment.discountAmount;
            // The success screen shows the id from the debit response, while the OTP path uses the
            // fragment's own transactionId.
            String transactionId = debitObject.getTransactionId();
            final String currentTime = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp());
            String phoneRecharge = listener.paymentFragment.receivePhone;
            // The carrier name is looked up from supplierValue here, while the OTP path passes
            // supplierName as it is.
            String supplierName = WalletUtils.getCarrierName(listener.paymentFragment.supplierValue);
            // net is the clamped charge from onSuccess; the undiscounted sumAmount is truncated to
            // int and passed near the end.
            TopupSuccess topupSuccess = new TopupSuccess(net, "Ví VNPT Pay", "Miễn phí", discountAmount, transactionId, currentTime, phoneRecharge, supplierName, (int) listener.paymentFragment.sumAmount, 1);
            // channel feeds the voucher value and the sumAmountGiftCard extra, and is also
            // subtracted when onSuccess computes net.
            topupSuccess.setVoucherValue(listener.paymentFragment.channel);

            Intent intent = new Intent(listener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", listener.paymentFragment.paymentType);
            intent.putExtra("historyDetail", listener.paymentFragment.historyDetail);
            intent.putExtra("sumAmountGiftCard", listener.paymentFragment.channel);
            // NEW_TASK with CLEAR_TASK drops the existing task, so going back from the success
            // screen cannot return into the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            listener.paymentFragment.startActivity(intent);
        } catch (Exception ex) {
            Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
        }
    }

    // OTP needed: open the OTP screen; failures are handled by onSuccess
    private void showOtpScreen(@NonNull DebitObject debitObject, int net) {
        Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "OTP");
        Bundle bundle = new Bundle();

        int discountAmount = listener.paymentFragment.discountAmount;
        TopupSuccess topupSuccess = new TopupSuccess(net, "Ví VNPT Pay",
                "Miễn phí", discountAmount, listener.paymentFragment.transactionId,
                WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()),
                listener.paymentFragment.receivePhone,
                listener.paymentFragment.supplierName,
                (int) listener.paymentFragment.sumAmount, 1);
        topupSuccess.setVoucherValue(listener.paymentFragment.channel);
        // otpId is non-empty here, because onSuccess calls this method only in that case.
        bundle.putString("otpId", debitObject.getOtpId());
        bundle.putSerializable("topupSuccess", topupSuccess);
        bundle.putString("paymentType", listener.paymentFragment.paymentType);
        bundle.putString("historyDetail", listener.paymentFragment.historyDetail);
        bundle.putInt("sumAmountGiftCard", listener.paymentFragment.channel);
        bundle.putSerializable("createTransactionResponse", listener.paymentFragment.transactionResponse);
        Fragment otpFragment = new app.payment.detail.fragments.OtpInputFragment();
        otpFragment.setArguments(bundle);
        FragmentTransaction fragmentTransactionBanking = listener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransactionBanking.addToBackStack((String) null);
        fragmentTransactionBanking.add(AppResources.ViewIds.fragment, otpFragment, null);
        fragmentTransactionBanking.commit();
    }

    @Override
    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
        // Example: sumAmount 100000, discountAmount 10000, channel 5000 and fee2 2000 give 87000.
        // If discount and channel exceed sum plus fee, the result is 0. The sign test runs after
        // the int cast.
        try {
            // Amount charged after discount and voucher plus fee, never below zero
            int calculateSum = (int) (listener.paymentFragment.sumAmount -
                    listener.paymentFragment.discountAmount - listener.paymentFragment.channel + listener.paymentFragment.fee2) < 0
                    ? 0 : (int) (listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount -
                    listener.paymentFragment.channel + listener.paymentFragment.fee2);
            // A null parse result gets the generic message. Anything thrown here or inside
            // showOtpScreen lands in the catch below.
            final DebitObject debitObject = (new Gson()).fromJson(createTransactionResponse.getData(), DebitObject.class);

            if (debitObject == null) {
                // This path sets no action-button listener before showing the dialog.
                BaseDialog dialog = listener.paymentFragment.dialog;
                dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                ((MessageDialog) dialog).show();
            } else if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                // A null or empty otpId means the debit finished without an OTP step.
                Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
                showPaymentSuccess(debitObject, calculateSum);
            } else {
                showOtpScreen(debitObject, calculateSum);
            }
        } catch (Exception ex) {
            AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("exception = "), PaymentFragment.TAG, Logger.LogCategory.UI);
            BaseDialog dialog = listener.paymentFragment.dialog;
            dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            // The fragment's dialog must be a MessageDialog for this cast.
            MessageDialog messageDialog = (MessageDialog) dialog;
            messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressListenerE(this)));
            messageDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse createTransactionResponse) {
        try {
            MessageDialog messageDialog;
            if (createTransactionResponse != null) {
                BaseDialog dialog = listener.paymentFragment.dialog;
                // The text comes from mainResponseMessages by error code and falls back to the
                // generic message when there is no entry.
                dialog.showMessage(AppConstants.mainResponseMessages.get(createTransactionResponse.getErrorCode()) == null
                        ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(createTransactionResponse.getErrorCode()));
                messageDialog = (MessageDialog) dialog;
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressListenerF(this)));
            } else {
                BaseDialog dialog = listener.paymentFragment.dialog;
                dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog = (MessageDialog) dialog;
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressListenerG(this)));
            }

            messageDialog.show();
        } catch (Exception ex) {
            // Reached if the lookup, the cast or the listener setup above throws; it shows the
            // generic message.
            BaseDialog dialog = listener.paymentFragment.dialog;
            dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog messageDialog = (MessageDialog) dialog;
            messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new BackPressListenerH(this)));
            messageDialog.show();
        }
    }

    @Override
    public void onError(String message) {
        // A plain error message is passed to the login dialog on the host activity.
        app.common.log.WalletUtils.showLoginDialog(listener.paymentFragment.getActivity(), message);
    }
}
