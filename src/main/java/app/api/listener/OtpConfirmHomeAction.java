/*
 * ActionCallback that, when fired, leaves the OTP confirmation flow and opens ActivityHome from
 * the controller's activity.
 */
package app.api.listener;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashinOtpConfirm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

public class OtpConfirmHomeAction implements ActionCallback {

    public final ActivityCashinOtpConfirm.OtpConfirmController host;

    public OtpConfirmHomeAction(ActivityCashinOtpConfirm.OtpConfirmController owner) {
        this.host = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(this.host.activity, ActivityHome.class);
        // NEW_TASK together with CLEAR_TASK wipes the existing task, so the home screen becomes
        // its only activity and Back cannot return to the OTP screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.host.activity.startActivity(intent);
    }
}
