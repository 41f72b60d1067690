/*
 * Routes the register button the way RegisterMMClickListener does, but decides whether
 * identification is needed from the user session instead of a token timer. Users not yet
 * identified are sent to the identification guide. Everyone else goes through the same mismatch
 * check, reaching the failed or pending screen or a RegisterMMTask request.
 */
package app.mm.register.ui;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.RegisterMMRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMFailed;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMOnline;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mm.ActivityRegisterMMPending;

import java.util.ArrayList;

import p.o.c.w.JsonUtils;
import app.identification.guide.IdentifyCallback;

/**
 * Shows the identification guide, the register result screens or sends the register request.
 */
public class RegisterMMConditionListener implements View.OnClickListener {

    public final ActivityRegisterMMOnline activity;

    public RegisterMMConditionListener(ActivityRegisterMMOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three must hold: no KYC time, not identified and a status other than 1; e.g. an
        // identified user with kycTime 0 skips straight to the mismatch check.
        if (activity.userSession.getKycTime() <= 0 && !activity.userSession.isIdentified() && activity.userSession.getStatus()!=1) {
            try {
                JsonUtils.startIdentification(activity, new IdentifyCallback() {
                    @Override
                    public void onProceed() {
                    }

                    @Override
                    public void onModeChanged(int mode) {
                        // The mode reported by the guide overwrites the activity's retryCount.
                        activity.retryCount = mode;
                    }
                });
            } catch (Exception e) {
                // Any failure to start is only printed, and the click has no other effect.
                e.printStackTrace();
            }
        } else {
            if (activity.isCcbsMismatch(activity.ccbsResponse)) {
                // Only an allowUpdate equal to 1 leads to the pending screen; every other value
                // shows the failed screen with the fixed reason.
                if (activity.ccbsResponse.getData().getAllowUpdate() == 1) {
                    Intent intent = new Intent(activity, ActivityRegisterMMPending.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ActivityRegisterMMFailed.class);
                    ArrayList<String> listReason = new ArrayList<>();
                    listReason.add("Thông tin di động ExampleMobile không trùng với thông tin đã định danh trên tài khoản ExampleWallet. Bạn vui lòng ra Quầy để thay đổi thông tin thuê bao di động.");
                    intent.putStringArrayListExtra("LIST_REASON", listReason);
                    intent.putExtra("NOT_ALLOW_UPDATE", true);
                    // Request code 2 sends the failed screen's result back to this activity's
                    // onActivityResult.
                    activity.startActivityForResult(intent, 2);
                }
            } else {
                // Built from the session's phone, ID number and name plus the activity's saved
                // fields, and sent on channel APP.
                RegisterMMRequest registerMMRequest = new RegisterMMRequest();
                registerMMRequest.setPhoneNumber(activity.userSession.getPhoneNumber());
                registerMMRequest.setChannel("APP");

                registerMMRequest.setIdNumber(activity.userSession.getIdNumber());
                registerMMRequest.setFullName(activity.userSession.getFullName());
                registerMMRequest.setIdNumberType("");
                registerMMRequest.setIdNumberExpiredDate(activity.savedFullName);
                registerMMRequest.setIdNumberIssuedDate(activity.savedIdNumber);
                registerMMRequest.setIdNumberIssuedPlace(activity.savedAddress);

                activity.new RegisterMMTask(registerMMRequest, false).execute();
            }

        }
    }
}
