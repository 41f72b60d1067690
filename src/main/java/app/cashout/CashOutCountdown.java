/*
 * Countdown that shows the given dialog on each tick. When time runs out it dismisses the dialog
 * and opens PaymentSuccessActivity in a fresh task. The new activity receives the fee, the amount,
 * the linked bank and a CASHOUT payment type, all read from the owning task's outer object.
 */
package app.cashout;

import android.content.Intent;
import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;

import app.dialog.MessageDialog2;

public class CashOutCountdown extends CountDownTimer {
    public final MessageDialog2 listener;
    public final CashOutOtpFragment.CashOutTask owner;

    public CashOutCountdown(CashOutOtpFragment.CashOutTask owner, long millisInFuture, long countDownInterval, MessageDialog2 dialog) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = dialog;
    }

    @Override
    public void onFinish() {
        // Closed before leaving, so the dialog is not left attached to the activity that the
        // clear-task launch replaces.
        this.listener.dismiss();
        Intent intent = new Intent(owner.outer.getActivity(), PaymentSuccessActivity.class);
                intent.putExtra("fee", owner.outer.fee);
                intent.putExtra("sumAmount", (int) owner.outer.sumAmount);
                intent.putExtra("walletBankConnected", owner.outer.bankConnected);
                intent.putExtra("paymentType","CASHOUT");
                // NEW_TASK together with CLEAR_TASK removes the existing activities, so pressing
                // back on the success screen cannot return to the cash-out flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                owner.outer.startActivity(intent);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.listener.show();
    }
}
