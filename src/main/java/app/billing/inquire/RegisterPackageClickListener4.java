/*
 * Click listener that builds a member package registration request for a RecentBillFragment4
 * check-bill flow and runs it as that fragment's RegisterPackageTask. It fills the request from
 * AppHelper-built identifier values, the session's phone and wallet id, and the task's customer
 * code, name and phone, plus the province name.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener4 implements View.OnClickListener {
    public final RecentBillFragment4.CheckBillTask task;

    @Override
    public void onClick(View v) {
        // Argument order differs from the InquireFragment4 listener: the customer code takes the
        // slot that one uses for its service code, and the name and phone follow "APP" and the
        // zeros.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(this.task.outer.getActivity()).getPhone(), "6", SessionManager2.getInstance(this.task.outer.getActivity()).getWalletId() + "", 1, this.task.customerCode, "APP", 0L, 0L, this.task.customerName, this.task.customerPhone, this.task.outer.province.getProvinceName());
        RecentBillFragment4 recentBillFragment4 = this.task.outer;
        // The task is kept in registerTask before execute runs, so the fragment can refer to the
        // running registration.
        recentBillFragment4.registerTask = recentBillFragment4.new RegisterPackageTask(request);
        this.task.outer.registerTask.execute(new String[0]);
    }

    public RegisterPackageClickListener4(RecentBillFragment4.CheckBillTask checkBillTask) {
        this.task = checkBillTask;
    }
}
