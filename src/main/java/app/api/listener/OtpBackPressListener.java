/*
 * ActionCallback that, when fired, calls onBackPressed on the OTP confirm controller's activity.
 * The screen's normal back handling then decides what happens.
 */
package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;

import app.callback.ActionCallback;

public class OtpBackPressListener implements ActionCallback {

    public final ActivityCashinOtpConfirm.OtpConfirmController host;

    public OtpBackPressListener(ActivityCashinOtpConfirm.OtpConfirmController owner) {
        this.host = owner;
    }

    @Override
    public void onAction() {
        host.activity.onBackPressed();
    }
}
