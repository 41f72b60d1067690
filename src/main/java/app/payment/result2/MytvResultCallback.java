/*
 * Handles the wallet debit result for the payment fragment, following the same routes as
 * DebitResultCallback but with fields specific to this flow. The phone slot takes the partner
 * inquiry's payment code, and provinceId, serviceType and mytvnetIntent are forwarded. onSuccess
 * clamps the net charge, parses a DebitObject and then opens PaymentSuccessActivity in a cleared
 * task, pushes InputOtpFragment, or shows the busy dialog. Each failure path binds its own back
 * listener, A to D, although all four press back on the fragment's activity.
 */
package app.payment.result2;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;


import app.common.log.Logger;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.mytv.payment.InputOtpFragment;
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

public class MytvResultCallback implements DebitCallback {

    /**
     * All data is read live from confirmClickListener.paymentFragment; nothing is copied when the
     * callback is built.
     */
    public final ConfirmClickListener confirmClickListener;

    public MytvResultCallback(ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    // No OTP needed: open the success screen; failures here are only logged
    private void showPaymentSuccess(@NonNull DebitObject debitObject, int net) {
        try {
            int discountAmount = confirmClickListener.paymentFragment.discountAmount;
            String transactionId = debitObject.getTransactionId();
            // This uses formatDateTime, a different formatter from the formatDateTimeIso that
            // showOtpScreen uses.
            final String currentTime = WalletUtils.formatDateTime(WalletUtils.currentTimestamp());
            // A null inquirePartnerResponse throws here and is only logged by the outer catch, so
            // no screen opens.
            String phoneRecharge = confirmClickListener.paymentFragment.inquirePartnerResponse.getPaymentCode();
            // supplierName fills the slot that DebitResultCallback fills with a carrier name
            // derived from supplierValue.
            String accKey = confirmClickListener.paymentFragment.supplierName;
            TopupSuccess topupSuccess = new TopupSuccess(net, "Ví VNPT Pay", "Miễn phí", discountAmount,
                    transactionId, currentTime, phoneRecharge, accKey, (int) confirmClickListener.paymentFragment.sumAmount, 1);

            // Any exception from setting the voucher value is swallowed, so the success screen
            // still opens without it.
            try {
                topupSuccess.setVoucherValue(confirmClickListener.paymentFragment.channel);
            } catch (Exception ignored) {
            }

            Intent intent = new Intent(confirmClickListener.paymentFragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", "MYTV");
            // provinceId, mytvnetIntent and serviceType are extras that only this callback adds to
            // the success intent.
            intent.putExtra("provinceId", confirmClickListener.paymentFragment.provinceId);
            intent.putExtra("mytvnetIntent", confirmClickListener.paymentFragment.myTvNetIntent);
            intent.putExtra("sumAmountGiftCard", confirmClickListener.paymentFragment.channel);
            intent.putExtra("serviceType", confirmClickListener.paymentFragment.serviceType);
            // Clearing the task leaves the success screen as the only activity, so back cannot
            // return to the payment form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            confirmClickListener.paymentFragment.startActivity(intent);
        } catch (Exception ex) {
            // Only logged; the user gets no dialog on this path.
            Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
        }
    }

    // OTP needed: open the OTP screen; failures are handled by onSuccess
    private void showOtpScreen(DebitObject debitObject, int net) {
        Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "OTP");
        Bundle bundle = new Bundle();

        int discountAmount = confirmClickListener.paymentFragment.discountAmount;
        // The OTP path uses the fragment's transactionId rather than the one from the DebitObject,
        // and it uses the ISO time formatter.
        TopupSuccess topupSuccess = new TopupSuccess(net, "Ví VNPT Pay", "Miễn phí", discountAmount, confirmClickListener.paymentFragment.transactionId,
                WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()), confirmClickListener.paymentFragment.inquirePartnerResponse.getPaymentCode(),
                confirmClickListener.paymentFragment.supplierName, (int) confirmClickListener.paymentFragment.sumAmount, 1);

        try {
            topupSuccess.setVoucherValue(confirmClickListener.paymentFragment.channel);
        } catch (Exception ignored) {
        }

        // Unlike DebitResultCallback, this bundle carries supplierValue, provinceId, mytvnetIntent
        // and serviceType, and it omits paymentType and historyDetail.
        bundle.putString("otpId", debitObject.getOtpId());
        bundle.putSerializable("topupSuccess", topupSuccess);
        bundle.putString("supplierValue", confirmClickListener.paymentFragment.supplierValue);
        bundle.putInt("sumAmountGiftCard", confirmClickListener.paymentFragment.channel);
        // The fragment's stored transactionResponse is passed on, not the response that onSuccess
        // received.
        bundle.putSerializable("createTransactionResponse", confirmClickListener.paymentFragment.transactionResponse);
        bundle.putString("provinceId", confirmClickListener.paymentFragment.provinceId);
        bundle.putSerializable("mytvnetIntent", confirmClickListener.paymentFragment.myTvNetIntent);
        bundle.putString("serviceType", confirmClickListener.paymentFragment.serviceType);
        Fragment fragmentTopup = new InputOtpFragment();
        fragmentTopup.setArguments(bundle);
        FragmentTransaction fragmentTransactionBanking = confirmClickListener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
        // add together with addToBackStack keeps the payment fragment underneath, so back pops the
        // OTP screen and returns to it.
        fragmentTransactionBanking.addToBackStack((String) null);
        fragmentTransactionBanking.add(AppResources.ViewIds.fragment, fragmentTopup, null);
        fragmentTransactionBanking.commit();
    }

    @Override
    public void onSuccess(CreateTransactionResponse createTransactionResponse) {
        // Example: sumAmount 50000, discountAmount 0, channel 10000 and fee2 1100 give 41100. With
        // channel 60000 instead, the total is -8900 and becomes 0.
        try {
            // Amount charged after discount and voucher plus fee, never below zero
            int calculateSum = (int) (confirmClickListener.paymentFragment.sumAmount -
                    confirmClickListener.paymentFragment.discountAmount - confirmClickListener.paymentFragment.channel + confirmClickListener.paymentFragment.fee2) < 0
                    ? 0 : (int) (confirmClickListener.paymentFragment.sumAmount - confirmClickListener.paymentFragment.discountAmount -
                    confirmClickListener.paymentFragment.channel + confirmClickListener.paymentFragment.fee2);
            // A null response throws here into the catch, while a null parse result takes the
            // first branch.
            final DebitObject debitObject = (new Gson()).fromJson(createTransactionResponse.getData(), DebitObject.class);

            if (debitObject == null) {
                // This busy dialog keeps whatever action its button already had, because no
                // listener is set here.
                BaseDialog dialog = confirmClickListener.paymentFragment.dialog;
                dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                ((MessageDialog) dialog).show();
            } else if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
                showPaymentSuccess(debitObject, calculateSum);
            } else {
                // An OTP id is present, so confirmation continues in InputOtpFragment with the
                // same clamped net charge.
                showOtpScreen(debitObject, calculateSum);
            }
        } catch (Exception ex) {
            // Reached on parse errors, a null response or an exception from showOtpScreen;
            // MytvBackListenerA is bound to the button.
            AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("exception = "), PaymentFragment.TAG, Logger.LogCategory.UI);
            BaseDialog dialog = confirmClickListener.paymentFragment.dialog;
            dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog messageDialog = (MessageDialog) dialog;
            messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new MytvBackListenerA(this)));
            messageDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse createTransactionResponse) {
        try {
            MessageDialog messageDialog;
            // The error code is mapped through AppConstants.mainResponseMessages, with the busy
            // text used when no entry exists; MytvBackListenerB is bound to the button.
            if (createTransactionResponse != null) {
                BaseDialog dialog = confirmClickListener.paymentFragment.dialog;
                dialog.showMessage(AppConstants.mainResponseMessages.get(createTransactionResponse.getErrorCode()) == null
                        ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(createTransactionResponse.getErrorCode()));
                messageDialog = (MessageDialog) dialog;
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new MytvBackListenerB(this)));
            } else {
                // A null response skips the lookup and uses the busy text with MytvBackListenerC.
                BaseDialog dialog = confirmClickListener.paymentFragment.dialog;
                dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog = (MessageDialog) dialog;
                messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new MytvBackListenerC(this)));
            }

            messageDialog.show();
        } catch (Exception ex) {
            // If building either dialog throws, the busy text is shown again with
            // MytvBackListenerD.
            BaseDialog dialog = confirmClickListener.paymentFragment.dialog;
            dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog messageDialog = (MessageDialog) dialog;
            messageDialog.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new MytvBackListenerD(this)));
            messageDialog.show();
        }
    }

    @Override
    public void onError(String message) {
        // Passes the host activity and the raw message to showLoginDialog in
        // app.common.log.WalletUtils, not in the imported app.util2.WalletUtils.
        app.common.log.WalletUtils.showLoginDialog(confirmClickListener.paymentFragment.getActivity(), message);
    }
}
