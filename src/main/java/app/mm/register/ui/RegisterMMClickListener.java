/*
 * Routes the register button by the activity's state. An expired token restarts identification,
 * and a mismatch found in ccbsResponse opens the pending or failed screen. Otherwise a register
 * request is built from the session and sent by RegisterMMTask.
 */
package app.mm.register.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMFailed;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMPending;

import java.util.ArrayList;

/**
 * Starts identification, shows the register result screens or sends the register request.
 */
public class RegisterMMClickListener implements View.OnClickListener {
    public final ActivityRegisterMMOnline activity;

    public RegisterMMClickListener(ActivityRegisterMMOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Zero counts as expired: with 0 seconds left, identification also opens, with the IS_MM
        // extra set to true.
        if (activity.tokenRemainingSeconds <= 0) {
            Intent ekycIntent = new Intent(activity, IdentificationActivity.class);
            ekycIntent.putExtra("IS_MM", true);
            activity.startActivity(ekycIntent);
        } else {
            if (activity.isCcbsMismatch(activity.ccbsResponse)) {
                // Only an allowUpdate of exactly 1 opens the pending screen; 0 or any other value
                // opens the failed screen.
                if (activity.ccbsResponse.getData().getAllowUpdate() == 1) {
                    Intent intent = new Intent(activity, ActivityRegisterMMPending.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ActivityRegisterMMFailed.class);
                    ArrayList<String> listReason = new ArrayList<>();
                    listReason.add("Thông tin di động ExampleMobile không trùng với thông tin đã định danh trên tài khoản ExampleWallet. Bạn vui lòng ra Quầy để thay đổi thông tin thuê bao di động.");
                    intent.putStringArrayListExtra("LIST_REASON", listReason);
                    intent.putExtra("NOT_ALLOW_UPDATE", true);
                    // Request code 2 lets the activity pick out this screen's result in
                    // onActivityResult; NOT_ALLOW_UPDATE and the fixed reason list go as extras.
                    activity.startActivityForResult(intent, 2);
                }
            } else {
                // Phone, ID number and name come from userSession, and the other identity fields
                // come from values saved on the activity.
                RegisterMMRequest registerMMRequest = new RegisterMMRequest();
                registerMMRequest.setPhoneNumber(activity.userSession.getPhoneNumber());
                registerMMRequest.setChannel("APP");

                registerMMRequest.setIdNumber(activity.userSession.getIdNumber());
                registerMMRequest.setFullName(activity.userSession.getFullName());
                registerMMRequest.setIdNumberType("");
                registerMMRequest.setIdNumberExpiredDate(activity.savedFullName);
                registerMMRequest.setIdNumberIssuedDate(activity.savedIdNumber);
                registerMMRequest.setIdNumberIssuedPlace(activity.savedAddress);


                // RegisterMMTask is an inner class, so it is created through this activity
                // instance and runs against it.
                activity.new RegisterMMTask(registerMMRequest, false).execute();
            }
        }
    }
}
