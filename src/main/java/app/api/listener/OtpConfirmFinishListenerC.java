/*
 * ActionCallback that finishes the activity held by an OtpConfirmHost when it fires, closing that
 * OTP confirmation screen.
 */
package app.api.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;

import app.callback.ActionCallback;

public class OtpConfirmFinishListenerC implements ActionCallback {

    public final ActivityCashinOtpConfirm.OtpConfirmHost host;

    public OtpConfirmFinishListenerC(ActivityCashinOtpConfirm.OtpConfirmHost owner) {
        this.host = owner;
    }

    @Override
    public void onAction() {
        this.host.activity.finish();
    }
}
