package app.cashin.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import app.dialog.MessageDialog2;

/**
 * Shows the cash-in success dialog while it counts down, then dismisses it and opens the success
 * screen (as CashOutCountdown does for cash-out).
 */
public class OtpCountDownTimer extends CountDownTimer {
    public final MessageDialog2 listener;
    public final CashInFragment.OtpCashInTask owner;

    public OtpCountDownTimer(CashInFragment.OtpCashInTask owner, long millisInFuture, long countDownInterval, MessageDialog2 dialog) {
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
        CashInFragment fragment = owner.cashInFragment;
        Intent intent = new Intent(fragment.getActivity(), PaymentSuccessActivity.class);
        intent.putExtra("sumAmount", (int) fragment.sumAmount);
        intent.putExtra("walletBankConnected", fragment.bankCustom);
        intent.putExtra("paymentType", "CASHIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
