/*
 * On click, builds an autopay package-registration request from session and check-bill task data
 * and runs it as a RegisterPackageTask owned by the inquiry fragment.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener5 implements View.OnClickListener {
    public final InquireFragment.CheckBillTask parent;

    public RegisterPackageClickListener5(InquireFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The request takes an id from AppHelper.appendRandomUuid, a string stripped of colons and
        // trimmed, the session phone, a fixed "6", the wallet id made into text by concatenation,
        // and the task's customer reference, period and channel codes plus the province name.
        RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(this.parent.fragment.getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(this.parent.fragment.getActivity()).getWalletId(), 1, this.parent.customerRef, "APP", 0L, 0L, this.parent.periodCode, this.parent.channelCode, this.parent.fragment.selectedProvince.getProvinceName());
        // Stored on the fragment before execute, so the fragment holds a reference to the running
        // task.
        this.parent.fragment.registerTask = this.parent.fragment.new RegisterPackageTask(registerMemberListPackageRequest);
        this.parent.fragment.registerTask.execute(new String[0]);
    }
}
