/*
 * Receives the result of a wallet information request tied to a wallet debit. On success it builds
 * a TopupSuccess receipt from the stored amount and debit object plus values read from the debit
 * task's host fragment, then opens the payment success activity in a cleared new task with the
 * booking and partner data as extras. On error it hands the code to a login dialog helper, and
 * onDone does nothing.
 */
package app.booking.ui;

import android.content.Intent;

import app.common.log.Logger;
import app.core.otp.api.WalletInfoTask;
import app.util.AppHelper;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

public class TopupSuccessCallback implements WalletInfoTask.WalletInfoCallback {

    public final BusPaymentDetailFragment.WalletDebitTask debitTask;
    public final int amount;
    public final DebitObject debitObject;

    public TopupSuccessCallback(BusPaymentDetailFragment.WalletDebitTask debitTask, int amount, DebitObject debitObject) {
        this.debitTask = debitTask;
        this.amount = amount;
        this.debitObject = debitObject;
    }

    @Override
    public void onDone() {
        // do nothing
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        try {

            // Two fixed labels fill text fields of the receipt; the transaction id comes from the
            // debit object, the time is the current timestamp formatted now, and sumAmount is cast
            // to int.
            TopupSuccess topupSuccess = new TopupSuccess(amount, "Ví VNPT Pay", "Miễn phí",
                    debitTask.host.discountAmount, debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), debitTask.host.phoneNumber,
                    debitTask.host.supplierName, (int) debitTask.host.sumAmount, 1);
            // A failure while setting the voucher value is swallowed so the success screen still
            // opens.
            try {
                topupSuccess.setVoucherValue(debitTask.host.sumAmountGiftCard);
            } catch (Exception e) {
            }

            Intent intent = new Intent(debitTask.host.getActivity(), PaymentSuccessActivity.class);

            intent.putExtra("topupSuccess", topupSuccess);
            intent.putExtra("paymentType", debitTask.host.paymentType);
            intent.putExtra("bookingBusSuccess", debitTask.host.bookingBusSuccess);
            intent.putExtra("inquirePartnerResponse", debitTask.host.inquirePartnerResponse);
            intent.putExtra("sumAmountGiftCard", debitTask.host.sumAmountGiftCard);
            // customerId is read from inquirePartnerResponse; if that is null this throws, the
            // outer catch logs it, and no success screen opens.
            intent.putExtra("customerId", debitTask.host.inquirePartnerResponse.getPaymentCode());
            intent.putExtra("sumAmount", debitTask.host.sumAmount);

            // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so back cannot
            // return to the payment flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            debitTask.host.startActivity(intent);
        } catch (Exception e) {
            AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), BusPaymentDetailFragment.TAG, Logger.LogCategory.UI);
        }
    }

    @Override
    public void onError(String code) {

        app.common.log.WalletUtils.showLoginDialog(debitTask.host.getActivity(), code);
    }
}
