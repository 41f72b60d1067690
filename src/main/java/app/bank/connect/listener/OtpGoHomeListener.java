/*
 * Callback that leaves the OTP screen owned by the given validate-OTP task for the home screen,
 * starting home in a fresh task.
 */
package app.bank.connect.listener;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityConnectBankOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

public class OtpGoHomeListener implements ActionCallback {
    public final ActivityConnectBankOtp.ValidateBankOtpTask ownerListener;

    public OtpGoHomeListener(ActivityConnectBankOtp.ValidateBankOtpTask ownerListener) {
        this.ownerListener = ownerListener;
    }

    @Override
    public void onAction() {
        Intent homeIntent = new Intent(ownerListener.outer, ActivityHome.class);
        // NEW_TASK combined with CLEAR_TASK clears the current task first, so Back cannot lead
        // back into the OTP flow.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ownerListener.outer.startActivity(homeIntent);
    }
}
