/*
 * Handles the outcome of a wallet information request. On success it assembles a TopupSuccess
 * record from the debit's transaction id, the amount given at construction and the payment detail
 * fragment's discount, gift and total values. It then opens PaymentSuccessActivity in a new,
 * cleared task. On error it shows the login dialog with the message. Any exception while building
 * the record or intent is logged, not rethrown.
 */
package app.mytv.payment;

import android.content.Intent;

import app.common.log.Logger;
import app.core.otp.api.WalletInfoTask;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

public class TopupResultCallback implements WalletInfoTask.WalletInfoCallback {

    public final PaymentDetailFragment.WalletDebitTask outerFragment;
    public final int amount;
    public final DebitObject debitObject;

    public TopupResultCallback(PaymentDetailFragment.WalletDebitTask outerFragment, int amount, DebitObject debitObject) {
        this.outerFragment = outerFragment;
        this.amount = amount;
        this.debitObject = debitObject;
    }

    @Override
    public void onSuccess(WalletUserResponse userResponse) {
        try {
            // The date comes from the current timestamp when the wallet info arrives; sumAmount is
            // cast to int, which drops any fraction.
            TopupSuccess topupSuccess = new TopupSuccess(amount,
                    "Ví VNPT Pay", "Miễn phí",
                    outerFragment.paymentDetailFragment.discountAmount,
                    debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()),
                    outerFragment.paymentDetailFragment.phoneNumber, outerFragment.paymentDetailFragment.supplierName,
                    (int) outerFragment.paymentDetailFragment.sumAmount, 1);
            // A failure setting the voucher value is swallowed so the success screen still opens
            // without it.
            try {
                topupSuccess.setVoucherValue(outerFragment.paymentDetailFragment.giftAmount);
            } catch (Exception e) {

            }
            Intent intent = new Intent(outerFragment.paymentDetailFragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", outerFragment.paymentDetailFragment.paymentType);
            intent.putExtra("inquirePartnerResponse", outerFragment.paymentDetailFragment.inquireResponse);
            intent.putExtra("sumAmountGiftCard", outerFragment.paymentDetailFragment.giftAmount);
            // A null inquireResponse throws here and falls to the outer catch, so no screen
            // starts.
            intent.putExtra("customerId", outerFragment.paymentDetailFragment.inquireResponse.getPaymentCode());
            intent.putExtra("sumAmount", outerFragment.paymentDetailFragment.sumAmount);
            // NEW_TASK with CLEAR_TASK removes the existing activity stack, so back from the
            // success screen cannot return to the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            outerFragment.paymentDetailFragment.startActivity(intent);

        } catch (Exception e) {
            // Only logged under the fragment's tag; the user sees nothing when this path runs.
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), PaymentDetailFragment.TAG, Logger.LogCategory.UI);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors from the wallet info request are shown in the login dialog with their message.
        app.common.log.WalletUtils.showLoginDialog(outerFragment.paymentDetailFragment.getActivity(), errorMessage);
    }

    @Override
    public void onDone() {

    }
}
