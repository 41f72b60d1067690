/*
 * Receives the wallet-info result that OtpDebitTask requests after a debit succeeds. onSuccess
 * reads the fragment's public booking fields and opens PaymentSuccessActivity as a new task.
 * onError hands the error text to WalletUtils.showLoginDialog, and onDone does nothing.
 */
package app.flight.filter;

import android.content.Intent;

import app.core.otp.api.WalletInfoTask.WalletInfoCallback;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

public class PaymentResultListener implements WalletInfoCallback {

    /**
     * Kept only to reach the fragment through getFragment().
     */
    public final OtpInputFragment.OtpDebitTask task;

    public PaymentResultListener(OtpInputFragment.OtpDebitTask task) {
        this.task = task;
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        Logger.logInfo(OtpInputFragment.TAG, LogCategory.UI, "Thanh cong");
        Intent intent = new Intent(task.getFragment().getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("sumAmountGiftCard",task.getFragment().sumAmountGiftCard);
        intent.putExtra("createOrderRequest", task.getFragment().createOrderRequest);
        // The inquirePartnerResponse argument must be non-null, since its transaction response id
        // becomes the booking code.
        intent.putExtra("bookingCode", task.getFragment().inquirePartnerResponse.getTransResponseId());
        intent.putExtra("airCode", task.getFragment().airCode);
        // The same total goes out twice: as a long under "amount" and cast to int under
        // "sumAmount". A total above 2147483647 would wrap in the int copy.
        intent.putExtra("amount", task.getFragment().summount);
        intent.putExtra("outboundObject", task.getFragment().outboundObject);
        intent.putExtra("inboundObject", task.getFragment().inboundObject);
        intent.putExtra("departTime", task.getFragment().departTime);
        intent.putExtra("returnTime", task.getFragment().returnTime);
        intent.putExtra("sumAmount", (int)task.getFragment().summount);
        // Fixed values mark the result as a flight payment with service type "38", whatever the
        // arguments held.
        intent.putExtra("paymentType", "FLYNOW");
        intent.putExtra("inquirePartnerResponse", task.getFragment().inquirePartnerResponse);
        intent.putExtra("searchFlyRequest", task.getFragment().searchFlyRequest);
        intent.putExtra("provinceId", "FLYNOW");
        intent.putExtra("serviceType", "38");
        // NEW_TASK with CLEAR_TASK starts the success screen on an emptied back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        task.getFragment().startActivity(intent);
    }

    @Override
    public void onError(String error) {
        WalletUtils.showLoginDialog(task.getFragment().getActivity(), error);
    }
}
