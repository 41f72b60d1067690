/*
 * Handles the result of a wallet-info request made after a debit. On success it builds a receipt
 * from the amounts held by the DebitTask's fragment and the debit's transaction id, then opens the
 * payment success screen as a fresh task. On error it shows a login dialog with the message.
 */
package app.payment.detail;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;

import app.core.otp.api.WalletInfoTask;
import app.util2.WalletUtils;

public class TopupSuccessCallback implements WalletInfoTask.WalletInfoCallback {
    public final PaymentDetailFragment.DebitTask outerHost;
    public final DebitObject debitObject;

    public TopupSuccessCallback(PaymentDetailFragment.DebitTask outerHost, DebitObject debitObject) {
        this.outerHost = outerHost;
        this.debitObject = debitObject;
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onError(String message) {
        WalletUtils.showLoginDialog(outerHost.fragment.getActivity(), message);
    }

    @Override
    public void onSuccess(WalletUserResponse walletUserResponse) {
        // The cast binds to sumAmount only, so the paid total is its truncated value minus
        // discount plus fee; e.g. 100000.0, 5000 and 2000 give 97000.
        TopupSuccess topupSuccess = new TopupSuccess(((int) outerHost.fragment.sumAmount - outerHost.fragment.discountAmount + outerHost.fragment.fee),
                "Ví ExampleWallet", "Miễn phí", outerHost.fragment.discountAmount,
                debitObject.getTransactionId(), WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()),
                "", "", (int) outerHost.fragment.sumAmount, 1);

        // A failure while setting the voucher is swallowed so the success screen still opens.
        try {
            topupSuccess.setVoucherValue(outerHost.fragment.giftAmount);
        } catch (Exception e) {
        }
        Intent intent = new Intent(outerHost.fragment.getActivity(),
                PaymentSuccessActivity.class);
        intent.putExtra("topupSuccess", topupSuccess);
        intent.putExtra("paymentType", "VNTRIP");
        intent.putExtra("urlRedirectResponse", outerHost.fragment.vnTripRedirectResponse);
        intent.putExtra("sumAmountGiftCard", outerHost.fragment.giftAmount);
        intent.putExtra("BUNDLE", new Bundle());
        // NEW_TASK with CLEAR_TASK removes the existing task's activities, so back cannot return
        // to the payment flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        outerHost.fragment.startActivity(intent);
    }
}
