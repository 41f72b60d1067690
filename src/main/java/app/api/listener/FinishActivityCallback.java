package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashoutOtpConfirm;

/**
 * Action callback that finishes the activity held by the cash-out OTP task, closing that screen
 * when onAction runs.
 */
public class FinishActivityCallback implements app.callback.ActionCallback {

    public final ActivityCashoutOtpConfirm.CashOutTask host;

    public FinishActivityCallback(ActivityCashoutOtpConfirm.CashOutTask host) {

        this.host = host;
    }

    @Override
    public void onAction() {
        host.activity.finish();
    }
}
