/*
 * Turns the outcome of a wallet debit request into the next step of a payment screen. Every value
 * it needs is read from the payment fragment reached through the listener, so that fragment must
 * be attached and filled in before a callback arrives. On success the response data is parsed. A
 * non-empty OTP id opens an OTP input fragment with the payment details in its arguments.
 * Otherwise a success activity is started in a fresh task. Failures and exceptions reuse the
 * fragment's shared message dialog, rebinding its button to a different back handler on each path.
 */
package app.payment.result2;

import android.content.Intent;
import android.os.Bundle;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import app.dialog.MessageDialog;
import com.google.gson.Gson;

public class TransactionResponseHandler implements DebitCallback {

    /**
     * Only route to the payment fragment, its dialog and its activity; the handler keeps no state
     * of its own.
     */
    public final ConfirmClickListener listener;

    public TransactionResponseHandler(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse transactionResponse) {
        try {
            // Amount actually paid, never below zero
            int totalAmount = (int) ((this.listener.paymentFragment.sumAmount - this.listener.paymentFragment.discountAmount - this.listener.paymentFragment.channel) + (long) this.listener.paymentFragment.fee2);
            // Worked example: sumAmount 100000, discountAmount 5000, channel 10000, fee2 2000
            // gives 100000 - 5000 - 10000 + 2000 = 87000. If discount plus channel were 105000 the
            // sum would be -3000 and is clamped to 0. The result is narrowed to int, so the inputs
            // are assumed to fit that range.
            if (totalAmount < 0) {
                totalAmount = 0;
            } else {
                totalAmount = (int) (this.listener.paymentFragment.sumAmount - this.listener.paymentFragment.discountAmount - this.listener.paymentFragment.channel + (long) (this.listener.paymentFragment.fee2));
            }
            // The data payload is parsed into a DebitObject with a new Gson instance. A null
            // result goes to the busy message below, while malformed JSON throws and reaches the
            // outer catch.
            DebitObject dd = (new Gson()).fromJson(transactionResponse.getData(), DebitObject.class);
            if (dd != null) {

                // A present, non-empty OTP id means the debit still needs user confirmation;
                // without one the transaction is treated as already completed.
                if (dd.getOtpId() != null && !dd.getOtpId().equalsIgnoreCase("")) {
                    Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "OTP");
                    Bundle bundle = new Bundle();
                    int discount = this.listener.paymentFragment.discountAmount;
                    // In this branch the transaction id and contact name come from the fragment,
                    // whereas the completed branch takes the id from the parsed response and the
                    // name from the carrier lookup.
                    String transactionId = this.listener.paymentFragment.transactionId;
                    String nowTransactionDate = AppHelper.getDayNameLowercase(AppHelper.currentTimeMillis());
                    String receivedPhonenumber = this.listener.paymentFragment.receivePhone;
                    String contactName = this.listener.paymentFragment.contactName;
                    int sumAmount = (int) (this.listener.paymentFragment.sumAmount);
                    // Argument order is amount paid, payment source label, fee label, discount,
                    // transaction id, date text, phone, contact name, gross sum, then a fixed 1.
                    TopupSuccess topupSuccess = new TopupSuccess(totalAmount,
                            "Ví VNPT Pay",
                            "Miễn phí",
                            discount,
                            transactionId,
                            nowTransactionDate,
                            receivedPhonenumber,
                            contactName,
                            sumAmount,
                            1);
                    topupSuccess.setVoucherValue(this.listener.paymentFragment.channel);
                    bundle.putString("otpId", dd.getOtpId());
                    bundle.putSerializable("topupSuccess", topupSuccess);
                    bundle.putString("paymentType", this.listener.paymentFragment.paymentType);
                    bundle.putString("historyDetail", this.listener.paymentFragment.historyDetail);
                    bundle.putInt("sumAmountGiftCard", this.listener.paymentFragment.channel);
                    // Extra data depends on the payment type, compared without regard to case. A
                    // null paymentType throws here and is handled by the outer catch. Types not
                    // listed get only the common keys.
                    if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        bundle.putSerializable("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        bundle.putSerializable("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("WATER")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        // The WATER case stores the same electricResponse field, under the
                        // water-specific key.
                        bundle.putSerializable("inquirePartnerWaterResponse", this.listener.paymentFragment.electricResponse);
                        if (this.listener.paymentFragment.waterCompany != null) {
                            bundle.putSerializable("waterCompany", this.listener.paymentFragment.waterCompany);
                        }
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        bundle.putString("provinceId", this.listener.paymentFragment.provinceId);
                        bundle.putSerializable("inquireResponse", this.listener.paymentFragment.inquireResponse);
                        bundle.putSerializable("inquirePartnerResponse", this.listener.paymentFragment.inquirePartnerResponse);
                        bundle.putString("serviceType", this.listener.paymentFragment.serviceType);
                    } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                        bundle.putSerializable("createTransactionResponse", this.listener.paymentFragment.transactionResponse);
                        bundle.putSerializable("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                        bundle.putSerializable("qrContent", this.listener.paymentFragment.qrContent);
                    }
                    app.payment.detail.fragments.OtpInputFragment nextFrag = new app.payment.detail.fragments.OtpInputFragment();
                    nextFrag.setArguments(bundle);
                    // getActivity() returns null if the fragment is detached, which would throw
                    // into the outer catch before any screen change.
                    FragmentTransaction fragmentTransaction = this.listener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // Pushing the transaction on the back stack lets back navigation pop the OTP
                    // screen and return to the payment fragment. The fragment is added rather than
                    // replaced, so the payment view stays underneath.
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.add(ViewIds.fragment, nextFrag, null);
                    fragmentTransaction.commit();
                } else {
                    Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
                    // Any exception from here on is logged and a success message is shown in the
                    // dialog instead of the success screen.
                    try {
                        int discount = this.listener.paymentFragment.discountAmount;
                        // The id from the parsed debit response is used here, not the fragment's
                        // stored transactionId.
                        String transactionId = dd.getTransactionId();
                        String nowTransactionDate = AppHelper.getDayNameLowercase(AppHelper.currentTimeMillis());
                        String receivedPhonenumber = this.listener.paymentFragment.receivePhone;
                        // The contact name shown is the carrier name derived from supplierValue,
                        // not the fragment's contactName field.
                        String contactName = app.util2.WalletUtils.getCarrierName(this.listener.paymentFragment.supplierValue);
                        int sumAmount = (int) (this.listener.paymentFragment.sumAmount);
                        TopupSuccess topupSuccess = new TopupSuccess(totalAmount,
                                "Ví VNPT Pay",
                                "Miễn phí",
                                discount,
                                transactionId,
                                nowTransactionDate,
                                receivedPhonenumber,
                                contactName,
                                sumAmount,
                                1);
                        topupSuccess.setVoucherValue(this.listener.paymentFragment.channel);
                        FragmentActivity activity = this.listener.paymentFragment.getActivity();
                        // Unlike the OTP branch, createTransactionResponse is never passed to the
                        // success screen; only the type-specific inquiry data is.
                        Intent intent = new Intent(activity, PaymentSuccessActivity.class);
                        intent.putExtra("topupSuccess", topupSuccess);
                        intent.putExtra("paymentType", this.listener.paymentFragment.paymentType);
                        intent.putExtra("historyDetail", this.listener.paymentFragment.historyDetail);
                        intent.putExtra("sumAmountGiftCard", this.listener.paymentFragment.channel);
                        if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC")) {
                            intent.putExtra("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                        } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                            intent.putExtra("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                        } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("WATER")) {
                            intent.putExtra("inquirePartnerWaterResponse", this.listener.paymentFragment.electricResponse);
                            if (this.listener.paymentFragment.waterCompany != null) {
                                // The casts to Serializable select the Serializable overload of
                                // putExtra for these fields.
                                intent.putExtra("waterCompany", (Serializable) this.listener.paymentFragment.waterCompany);
                            }
                        } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("BILLVNPT")) {
                            intent.putExtra("provinceId", this.listener.paymentFragment.provinceId);
                            intent.putExtra("inquireResponse", this.listener.paymentFragment.inquireResponse);
                            intent.putExtra("inquirePartnerResponse", this.listener.paymentFragment.inquirePartnerResponse);
                            intent.putExtra("serviceType", this.listener.paymentFragment.serviceType);
                        } else if (this.listener.paymentFragment.paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                            intent.putExtra("inquirePartnerElectricResponse", this.listener.paymentFragment.electricResponse);
                            intent.putExtra("qrContent", (Serializable) this.listener.paymentFragment.qrContent);
                        }
                        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so back
                        // from the success screen cannot return into the payment flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this.listener.paymentFragment.startActivity(intent);
                    } catch (Exception e) {
                        Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
                        this.listener.paymentFragment.dialog.setMessage("Giao dịch thành công");
                        this.listener.paymentFragment.dialog.show();
                    }
                }
            } else {
                // This path only changes the text, so the dialog button keeps whatever click
                // listener was last bound to it.
                this.listener.paymentFragment.dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                this.listener.paymentFragment.dialog.show();
            }
        } catch (Exception e) {
            Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + e.getMessage());
            this.listener.paymentFragment.dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog messageDialog = this.listener.paymentFragment.dialog;
            // The button is rebound on each show so that closing the dialog runs this path's back
            // handler and not one left from an earlier call.
            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SecondaryBackListenerA(this)));
            messageDialog.show();
        }
    }

    @Override
    public void onFailure(CreateTransactionResponse transactionResponse) {
        // Each of the three outcomes shows the same shared dialog but binds a distinct handler
        // class (B, C or D) to its button.
        try {
            if (transactionResponse != null) {
                // The error code is looked up in the shared message table. An unknown or
                // null-mapped code falls back to the generic busy text, and the lookup runs twice,
                // once for the test and once for the value.
                this.listener.paymentFragment.dialog.setMessage(AppConstants.mainResponseMessages.get(transactionResponse.getErrorCode()) == null ?
                        "Hệ thống đang bận, vui lòng thử lại!" :
                        AppConstants.mainResponseMessages.get(transactionResponse.getErrorCode()));
                MessageDialog messageDialog = this.listener.paymentFragment.dialog;
                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SecondaryBackListenerB(this)));
                messageDialog.show();
            } else {
                this.listener.paymentFragment.dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                MessageDialog messageDialog = this.listener.paymentFragment.dialog;
                messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SecondaryBackListenerC(this)));
                messageDialog.show();
            }
        } catch (Exception e) {
            // Reached if building or showing the dialog above throws, for example when the
            // error-code lookup or the fragment's dialog fails.
            this.listener.paymentFragment.dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog messageDialog = this.listener.paymentFragment.dialog;
            messageDialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, new SecondaryBackListenerD(this)));
            messageDialog.show();
        }
    }

    @Override
    public void onError(String message) {
        // The raw message and the fragment's activity go to the WalletUtils helper; the fragment's
        // own dialog is not used on this path.
        WalletUtils.showLoginDialog(this.listener.paymentFragment.getActivity(), message);
    }
}
