/*
 * Callback that finishes the OTP screen owned by the given register-OTP task by calling finish on
 * it; no result is set here.
 */
package app.bank.connect.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;

import app.callback.ActionCallback;

public class OtpFinishFirstListener implements ActionCallback {
    public final ActivityConnectBankOtp.RegisterOtpTask ownerListener;

    public OtpFinishFirstListener(ActivityConnectBankOtp.RegisterOtpTask ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override
    public void onAction() {
        ownerListener.outer.finish();
    }
}
