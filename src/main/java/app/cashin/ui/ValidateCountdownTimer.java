package app.cashin.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import app.dialog.MessageDialog2;

/**
 * Shows the cash-in success dialog while it counts down, then dismisses it and opens the success
 * screen (as CashOutCountdown does for cash-out).
 */
public class ValidateCountdownTimer extends CountDownTimer {
    public final MessageDialog2 listener;
    public final CashInOtpFragment.ValidateOtpTask owner;

    public ValidateCountdownTimer(CashInOtpFragment.ValidateOtpTask owner, long millisInFuture, long countDownInterval, MessageDialog2 dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.listener.show();
    }

    @Override
    public void onFinish() {
        this.listener.dismiss();
        Intent intent = new Intent(owner.outer.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("sumAmount", (int) owner.outer.sumAmount);
        intent.putExtra("walletBankConnected", owner.outer.bankCustom);
        intent.putExtra("paymentType", "CASHIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.outer.startActivity(intent);
    }
}
