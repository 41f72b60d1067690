/*
 * Finishes a successful OTP payment. Once WalletInfoTask reports success, it opens the success
 * screen with data taken from the fragment reached through the VerifyOtpTask it was given.
 */
package app.mytv.payment;

import android.content.Intent;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;

/**
 * Opens the payment success screen once the wallet info request
 * that follows a successful OTP debit has completed.
 */
public class PaymentCallback implements WalletInfoTask.WalletInfoCallback
{
    /**
     * Kept only to reach the fragment through outerFragment.
     */
    public final OtpInputFragment.VerifyOtpTask verifyTask;
    /**
     * Parsed from the debit response; supplies the transaction id.
     */
    public final DebitObject debitObject;

    public PaymentCallback(OtpInputFragment.VerifyOtpTask verifyTask, DebitObject debitObject)
    {
        this.verifyTask = verifyTask;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse response)
    {
        Logger.logMessage(OtpInputFragment.TAG, Logger.LogCategory.UI, "Thanh cong");
        Intent intent = new Intent(verifyTask.outerFragment.getActivity(), PaymentSuccessActivity.class);
        // The debit's transaction id overwrites any id the top-up record got from the arguments
        // before the record is passed on.
        verifyTask.outerFragment.topupSuccess.setTransactionId(debitObject.getTransactionId());
        intent.putExtra("topupSuccess", verifyTask.outerFragment.topupSuccess);
        intent.putExtra("inquirePartnerResponse", verifyTask.outerFragment.inquirePartnerResponse);
        intent.putExtra("paymentType", verifyTask.outerFragment.paymentType);
        intent.putExtra("sumAmountGiftCard", verifyTask.outerFragment.giftCardAmount);
        // Clearing the task means back does not return to the OTP screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        verifyTask.outerFragment.startActivity(intent);
    }

    @Override
    public void onError(String error)
    {
        // The session codes are shown through the login dialog; the screen does not change on error.
        WalletUtils.showLoginDialog(verifyTask.outerFragment.getActivity(), error);
    }


    @Override
    public void onDone()
    {

    }
}
