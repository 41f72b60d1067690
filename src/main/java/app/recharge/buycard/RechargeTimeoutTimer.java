package app.recharge.buycard;

import android.os.CountDownTimer;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;

/**
 * Counts down and, when time runs out, cancels the hosted TopupFragment's phone lookup task if one is set.
 * Ticks do nothing.
 */
public class RechargeTimeoutTimer extends CountDownTimer {

    public final UIV3RechargeActivity activity;

    public RechargeTimeoutTimer(UIV3RechargeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (activity.topup().phoneTask != null) {
            activity.topup().phoneTask.onCancelled();
        }
    }
}
