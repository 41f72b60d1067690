/*
 * Receives the three outcomes of a debit call (DebitCallback) for a payment started from the
 * fragment that the held ConfirmClickListener exposes. onSuccess computes the charged amount and
 * parses the response data into a DebitObject. It then either pushes an OTP input fragment that
 * carries the payment details as arguments, or opens the payment success screen in a fresh task.
 * onError passes the message to a login dialog helper. onFailure shows a mapped error text in the
 * fragment's single shared MessageDialog. Because that dialog is shared, each path that shows it
 * rebinds its button first, except the null-debit case.
 */
package app.payment.result2;

import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.common.log.Logger;
import app.core.otp.api.WalletDebitTask.DebitCallback;
import app.res2.AppResources;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialog;
public class TopupResultHandler implements DebitCallback {
    /**
     * The source of all state read here: amounts, ids, the shared dialog and the hosting activity
     * all come from listener.paymentFragment.
     */
    final ConfirmClickListener listener;

    public TopupResultHandler(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        try {
            // total1 is the amount before the fee: the sum minus the discount minus channel. The
            // same channel value is also stored as the voucher value and as sumAmountGiftCard.
            long total1 = listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount - listener.paymentFragment.channel;
            int total = (int) (listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount - listener.paymentFragment.channel + listener.paymentFragment.fee2);
            // The charged total adds fee2 and is cast to int, and a negative result is clamped to
            // 0. Example: sum 100000, discount 20000, channel 90000 and fee2 5000 give -5000, so
            // total becomes 0. With channel 0 the total would be 85000.
            if ((int) (total1 + listener.paymentFragment.fee2) < 0) {
                total = 0;
            }

            // Gson parses the response data. If the response itself is null, the call throws
            // NullPointerException here and the outer catch shows the busy message.
            DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);

            // A null parse result shows the busy message without rebinding the button, so the
            // dialog button keeps whatever action was last installed on it.
            if (debitObject == null){
                listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                listener.paymentFragment.dialog.show();
                return;
            }
            // A non-empty otpId means the debit still needs OTP confirmation. A null or empty id
            // is treated as an already completed payment.
            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                // An OTP is required: continue in the OTP confirmation screen
                Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "OTP");
                Bundle bundle = new Bundle();
                // The OTP path records the fragment's own transactionId. The completed path below
                // uses the id returned in the debit object instead.
                TopupSuccess topupSuccess = new TopupSuccess(total, "Ví SampleWallet", "Miễn phí", listener.paymentFragment.discountAmount, listener.paymentFragment.transactionId, WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName, (int) listener.paymentFragment.sumAmount, 1);
                topupSuccess.setVoucherValue(listener.paymentFragment.channel);
                // Bundle keys are plain strings, so renaming one here breaks any reader that still
                // looks up the old key.
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("supplierValue", listener.paymentFragment.supplierValue);
                bundle.putString("paymentType", listener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", listener.paymentFragment.channel);
                bundle.putSerializable("createTransactionResponse", listener.paymentFragment.transactionResponse);
                bundle.putSerializable("topupSuccess", topupSuccess);
                bundle.putString("voucherCode", "");
                bundle.putSerializable("dallenor", listener.paymentFragment.dallenorData);

                Fragment otpFragment = new app.payment.detail.fragments.OtpInputFragment();
                otpFragment.setArguments(bundle);
                FragmentTransaction transaction = listener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();

                // The OTP fragment is added to the AppResources.ViewIds.fragment container, not
                // swapped in, and is put on the back stack so a back press pops it. commit() is
                // asynchronous and throws if the activity state is already saved; that error lands
                // in the outer catch.
                transaction.addToBackStack((String) null);
                transaction.add(AppResources.ViewIds.fragment, otpFragment, null);
                transaction.commit();

            } else {
                Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
                try {
                    // This parse is wrapped separately, so a malformed responseData only logs. The
                    // success screen still opens, with a null dallenorSuccess extra.
                    DallenorPaymentSuccess dallenorPaymentSuccess = null;
                    try {
                        dallenorPaymentSuccess = new Gson().fromJson(debitObject.getResponseData(),
                                DallenorPaymentSuccess.class);
                    } catch (Exception parseEx) {
                        Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + parseEx.getMessage());
                    }
                    TopupSuccess topupSuccess = new TopupSuccess(total, "Ví SampleWallet", "Miễn phí", listener.paymentFragment.discountAmount, debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName, (int) listener.paymentFragment.sumAmount, 1);
                    topupSuccess.setVoucherValue(listener.paymentFragment.channel);
                    FragmentActivity activity = listener.paymentFragment.getActivity();
                    Intent intent = new Intent(activity, PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess", topupSuccess);
                    intent.putExtra("paymentType", listener.paymentFragment.paymentType);
                    intent.putExtra("sumAmountGiftCard", listener.paymentFragment.channel);
                    // NEW_TASK together with CLEAR_TASK finishes the existing task's activities
                    // before the success screen starts, so a back press cannot return into the
                    // payment flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("voucherCode", "");
                    intent.putExtra("dallenor", listener.paymentFragment.dallenorData);
                    intent.putExtra("dallenorSuccess", dallenorPaymentSuccess);
                    listener.paymentFragment.startActivity(intent);
                } catch (Exception ex) {
                    Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                }
            }
        } catch (Exception e) {
            // Catches any other failure in onSuccess, such as a missing activity, a commit error
            // or a null response. It shows the busy message after rebinding the button to
            // BackOnClickNinth.
            Logger.LogCategory cat = Logger.LogCategory.UI;
            Logger.log(PaymentFragment.TAG, cat, "exception = " + e.getMessage());
            listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = listener.paymentFragment.dialog;
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackOnClickNinth(this)));
            dialog.show();
        }
    }

    @Override
    public void onError(String result) {
        // Uses the showLoginDialog helper from app.common.log.WalletUtils, not the app.util2
        // WalletUtils imported above, and passes the fragment's activity and the raw error string.
        app.common.log.WalletUtils.showLoginDialog(listener.paymentFragment.getActivity(), result);
    }

    @Override
    public void onFailure(CreateTransactionResponse result) {
        try {
            if (result != null) {
                // The error code is looked up in AppConstants.mainResponseMessages. A code that is
                // unknown or maps to null falls back to the busy message.
                listener.paymentFragment.dialog.showMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(result.getErrorCode()));
                MessageDialog dialog = listener.paymentFragment.dialog;
                // Each failure branch wraps its own action class in a DialogButtonListener
                // together with the dialog: BackOnClickTenth here, BackOnClickEleventh for a null
                // result and BackOnClickTwelfth in the catch.
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackOnClickTenth(this)));
                dialog.show();
            } else {
                listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                MessageDialog dialog = listener.paymentFragment.dialog;
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackOnClickEleventh(this)));
                dialog.show();
            }
        } catch (Exception e) {
            // Reached when anything above throws. It repeats the busy-message path, and an
            // exception raised inside this block propagates to the caller.
            listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = listener.paymentFragment.dialog;
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackOnClickTwelfth(this)));
            dialog.show();
        }
    }
}
