/*
 * Receives the three outcomes of a debit call (DebitCallback) for a payment started from the
 * fragment behind the held ConfirmClickListener. onSuccess computes the charged amount and parses
 * a DebitObject. A non-empty otpId pushes an OTP input fragment, and otherwise the payment success
 * screen opens in a fresh task. Both destinations also receive this flow's search data and history
 * detail strings. Every rebound dialog button here uses one of BackPressListenerA to D, each of
 * which sends a back press to the fragment's activity.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialog;
public class TransferResultHandler implements DebitCallback {
    /**
     * BackPressListenerA to D read this field to reach the payment fragment's activity. It is also
     * the source of every amount, id and dialog used here.
     */
    final ConfirmClickListener listener;

    public TransferResultHandler(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CreateTransactionResponse response) {
        try {
            long total1 = listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount - listener.paymentFragment.channel;
            int total = (int) (listener.paymentFragment.sumAmount - listener.paymentFragment.discountAmount - listener.paymentFragment.channel + listener.paymentFragment.fee2);
            // Same clamp as in the top-up flow. Example: sum 50000, discount 0, channel 60000 and
            // fee2 1000 give -9000, so total is 0. With channel 10000 the total would be 41000.
            if ((int) (total1 + listener.paymentFragment.fee2) < 0) {
                total = 0;
            }

            // A null response throws here, which sends control to the outer catch and its busy
            // message with BackPressListenerA.
            DebitObject debitObject = new Gson().fromJson(response.getData(), DebitObject.class);

            // Shows the busy message without rebinding the button, so the button keeps the action
            // set by an earlier dialog.
            if (debitObject == null){
                listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                listener.paymentFragment.dialog.show();
                return;
            }
            if (debitObject.getOtpId() != null && !debitObject.getOtpId().equalsIgnoreCase("")) {
                // An OTP is required: continue in the OTP confirmation screen
                Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "OTP");
                Bundle bundle = new Bundle();
                // Uses the fragment's transactionId. The completed path uses the id that the debit
                // object returns instead.
                TopupSuccess topupSuccess = new TopupSuccess(total, "Ví SampleWallet", "Miễn phí", listener.paymentFragment.discountAmount, listener.paymentFragment.transactionId, WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName, (int) listener.paymentFragment.sumAmount, 1);
                topupSuccess.setVoucherValue(listener.paymentFragment.channel);
                bundle.putString("otpId", debitObject.getOtpId());
                bundle.putSerializable("topupSuccess", topupSuccess);
                // Extras specific to this handler: the search data and history detail strings go
                // to the OTP screen along with the shared keys. The key names must match exactly
                // what the reader looks up.
                bundle.putString("dataSeachTrain", listener.paymentFragment.trainSearchData);
                bundle.putString("historyDetail", listener.paymentFragment.historyDetail);
                bundle.putString("paymentType", listener.paymentFragment.paymentType);
                bundle.putInt("sumAmountGiftCard", listener.paymentFragment.channel);
                bundle.putSerializable("createTransactionResponse", listener.paymentFragment.transactionResponse);

                Fragment otpFragment = new app.payment.detail.fragments.OtpInputFragment();
                otpFragment.setArguments(bundle);
                FragmentTransaction transaction = listener.paymentFragment.getActivity().getSupportFragmentManager().beginTransaction();

                // Added on top of the container, not swapped in, and put on the back stack so a
                // back press pops it. An exception from commit() is caught by the outer catch.
                transaction.addToBackStack((String) null);
                transaction.add(AppResources.ViewIds.fragment, otpFragment, null);
                transaction.commit();

            } else {
                Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
                // Any exception here is logged and a success message is shown in the dialog
                // instead of the success screen.
                try {
                    TopupSuccess topupSuccess = new TopupSuccess(total, "Ví SampleWallet", "Miễn phí", listener.paymentFragment.discountAmount, debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), listener.paymentFragment.receivePhone, listener.paymentFragment.supplierName, (int) listener.paymentFragment.sumAmount, 1);
                    topupSuccess.setVoucherValue(listener.paymentFragment.channel);
                    FragmentActivity activity = listener.paymentFragment.getActivity();
                    Intent intent = new Intent(activity, PaymentSuccessActivity.class);
                    intent.putExtra("topupSuccess",topupSuccess);
                    intent.putExtra("paymentType", listener.paymentFragment.paymentType);
                    intent.putExtra("sumAmountGiftCard", listener.paymentFragment.channel);
                    // Clearing the task means a back press from the success screen cannot land
                    // back in this payment flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("voucherCode","");
                    // The same search data and history detail strings are forwarded to the success
                    // screen.
                    intent.putExtra("historyDetail", listener.paymentFragment.historyDetail);
                    intent.putExtra("dataSeachTrain", listener.paymentFragment.trainSearchData);
                    listener.paymentFragment.startActivity(intent);
                } catch (Exception ex) {
                    Logger.log(PaymentFragment.TAG, Logger.LogCategory.UI, "exception = " + ex.getMessage());
                    // Uses setMessage rather than showMessage, and leaves the button's action as
                    // it was.
                    listener.paymentFragment.dialog.setMessage("Giao dịch thành công");
                    listener.paymentFragment.dialog.show();
                }
            }
        } catch (Exception e) {
            Logger.LogCategory cat = Logger.LogCategory.UI;
            Logger.log(PaymentFragment.TAG, cat, "exception = " + e.getMessage());
            listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = listener.paymentFragment.dialog;
            // BackPressListenerA answers the button click with a back press on the fragment's
            // activity.
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressListenerA(this)));
            dialog.show();
        }
    }

    @Override
    public void onError(String result) {
        app.common.log.WalletUtils.showLoginDialog(listener.paymentFragment.getActivity(), result);
    }

    @Override
    public void onFailure(CreateTransactionResponse result) {
        try {
            if (result != null) {
                // An error code with no entry in mainResponseMessages, or one mapped to null,
                // shows the busy message instead.
                listener.paymentFragment.dialog.showMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(result.getErrorCode()));
                MessageDialog dialog = listener.paymentFragment.dialog;
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressListenerB(this)));
                dialog.show();
            } else {
                // A null result cannot be mapped to a message, so only the busy message is shown,
                // with BackPressListenerC.
                listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
                MessageDialog dialog = listener.paymentFragment.dialog;
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressListenerC(this)));
                dialog.show();
            }
        } catch (Exception e) {
            // Reached if the lookup or the dialog calls above throw. An exception raised inside
            // this block is not caught here.
            listener.paymentFragment.dialog.showMessage("Hệ thống đang bận, vui lòng thử lại!");
            MessageDialog dialog = listener.paymentFragment.dialog;
            dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new BackPressListenerD(this)));
            dialog.show();
        }
    }
}
