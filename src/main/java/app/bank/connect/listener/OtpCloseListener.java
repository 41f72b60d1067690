/*
 * Callback that closes the OTP screen owned by the given validate-OTP task by calling finish on
 * it; no result is set here.
 */
package app.bank.connect.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;

import app.callback.ActionCallback;

public class OtpCloseListener implements ActionCallback {
    public final ActivityConnectBankOtp.ValidateBankOtpTask ownerListener;

    public OtpCloseListener(ActivityConnectBankOtp.ValidateBankOtpTask ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override
    public void onAction() {
        ownerListener.outer.finish();
    }
}
