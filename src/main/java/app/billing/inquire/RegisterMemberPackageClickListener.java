/*
 * Click listener that builds a member package registration request for an InquireFragment4
 * check-bill flow and runs it as the fragment's RegisterPackageTask. The request combines
 * AppHelper-built identifier values, the session's phone and wallet id, the task's service code,
 * customer code and extra info, and the selected province's name.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterMemberPackageClickListener implements View.OnClickListener {
    public final InquireFragment4.CheckBillTask task;

    public RegisterMemberPackageClickListener(InquireFragment4.CheckBillTask checkBillTask) {
        this.task = checkBillTask;
    }

    @Override
    public void onClick(View v) {
        // The wallet id is turned into a String by concatenation with ""; the other literal
        // arguments are passed as they are.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(this.task.outer.getActivity()).getPhone(), "6", SessionManager2.getInstance(this.task.outer.getActivity()).getWalletId() + "", 1, this.task.serviceCode, "APP", 0L, 0L, this.task.customerCode, this.task.extraInfo, this.task.outer.provinceSelected.getProvinceName());
        InquireFragment4 inquireFragment4 = this.task.outer;
        // The task is stored in mRegisterTask before it is executed, so the fragment holds a
        // handle to the running registration.
        inquireFragment4.mRegisterTask = inquireFragment4.new RegisterPackageTask(request);
        this.task.outer.mRegisterTask.execute(new String[0]);
    }
}
