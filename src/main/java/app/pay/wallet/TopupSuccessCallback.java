/*
 * Receives the wallet-info refresh that follows a debit. On error it shows the login dialog with
 * the message. On success it builds a TopupSuccess from the amount, the debit's transaction id,
 * the current time and the fragment's discount, phone and card fields, then opens the success
 * screen in a cleared task. onDone does nothing.
 */
package app.pay.wallet;

import android.content.Intent;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

/**
 * WalletInfo API response callback for topup operations.
 * Builds the TopupSuccess model from the parent fragment's data and opens the success screen.
 */
public class TopupSuccessCallback implements WalletInfoTask.WalletInfoCallback {

    /**
     * The owning debit task, used only to reach its fragment's activity and payment fields.
     */
    public final PaymentDetailFragment.DebitTask parentFragment;
    public final int amount;
    public final DebitObject debitObject;

    public TopupSuccessCallback(PaymentDetailFragment.DebitTask parentFragment, int amount, DebitObject debitObject) {
        this.parentFragment = parentFragment;
        this.amount = amount;
        this.debitObject = debitObject;
    }

    @Override
    public void onError(String error) {
        WalletUtils.showLoginDialog(parentFragment.fragment.getActivity(), error);
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onSuccess(WalletUserResponse walletInfoResponse) {
        try {
            // The argument order follows the TopupSuccess constructor: amount, wallet label, fee
            // label, discount, transaction id, formatted current time, receiving phone, card name,
            // card data id, and the constant 1.
            TopupSuccess topupSuccess = new TopupSuccess(
                    amount,
                    "Ví Acme",
                    "Miễn phí",
                    parentFragment.fragment.discountAmount,
                    debitObject.getTransactionId(),
                    app.util.AppHelper.formatDateTime(app.util.AppHelper.currentTimeMillis()),
                    parentFragment.fragment.receivePhone,
                    parentFragment.fragment.cardName,
                    parentFragment.fragment.cardDataId,
                    1);
            // The voucher value has its own try, so a failure there is ignored and the success
            // screen still opens.
            try {
                topupSuccess.setVoucherValue(parentFragment.fragment.giftAmount);
            } catch (Exception exception) {
            }
            Intent intent = new Intent(parentFragment.fragment.getActivity(), PaymentSuccessActivity.class);
            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", "MYDATA");
            intent.putExtra("sumAmountGiftCard", parentFragment.fragment.giftAmount);
            // Clearing the task stops back navigation from returning into the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            parentFragment.fragment.startActivity(intent);
        } catch (Exception e) {
            // Any failure while building the model or the intent is only logged, and no screen is
            // opened.
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), PaymentDetailFragment.TAG, Logger.LogCategory.UI);
        }
    }
}
