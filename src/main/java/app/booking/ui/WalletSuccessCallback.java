package app.booking.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;

import app.core.otp.api.WalletInfoTask;
import app.util2.WalletUtils;

/**
 * Runs after the wallet refresh that follows a successful OTP debit of a bus ticket and opens the
 * booking result in a cleared task.
 */
public class WalletSuccessCallback implements WalletInfoTask.WalletInfoCallback {
    public final OtpFragment.VerifyOtpTask task;

    public WalletSuccessCallback(OtpFragment.VerifyOtpTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(WalletUserResponse response) {
        Intent intent = new Intent(task.fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("paymentType", "BUS");
        intent.putExtra("bookingBusSuccess", OtpFragment.getBookingBusSuccess(task.fragment));
        intent.putExtra("sumAmountGiftCard", task.fragment.giftCardSum);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        task.fragment.startActivity(intent);
    }

    @Override
    public void onError(String code) {
        WalletUtils.showLoginDialog(task.fragment.getActivity(), code);
    }

    @Override
    public void onDone() {
    }
}
