/*
 * Takes the result of the wallet-info refresh that runs after an OTP debit succeeds, and moves the
 * user on from the OTP screen. On success it copies the debit's transaction id into the fragment's
 * TopupSuccess and opens PaymentSuccessActivity, passing the fragment's payment data as extras. On
 * error it shows a login dialog with the message.
 */
package app.finance.service.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;

public class DebitCallback implements WalletInfoTask.WalletInfoCallback {

    /**
     * Debit task whose fragment receives the result, and the debit returned by the server.
     */
    public final OtpInputFragment.DebitTask task;
    public final DebitObject debitObject;

    public DebitCallback(OtpInputFragment.DebitTask task, DebitObject debitObject) {
        this.task = task;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse commonResponse) {
        Logger.logInfo(OtpInputFragment.TAG, LogCategory.UI,"Thanh cong" );
        // Returns without navigating when the fragment is detached, because the intent and
        // startActivity both need its activity.
        if (!task.fragment.isAdded() || task.fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(task.fragment.getActivity(), PaymentSuccessActivity.class);
        // Sets the transaction id before the object is added as an extra, so the success screen
        // gets the id of this debit.
        task.fragment.topupSuccess.setTransactionId(debitObject.getTransactionId());
        intent.putExtra("topupSuccess", task.fragment.topupSuccess);
        intent.putExtra("inquirePartnerResponse", task.fragment.inquirePartnerResponse);
        intent.putExtra("paymentType", task.fragment.paymentType);
        intent.putExtra("sumAmountGiftCard", task.fragment.sumAmountGiftCard);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the success screen cannot
        // return to OTP entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        task.fragment.startActivity(intent);
    }

    @Override
    public void onError(String errorMsg) {
        WalletUtils.showLoginDialog(task.fragment.getActivity(), errorMsg);
    }

    @Override
    public void onDone() {

    }
}
