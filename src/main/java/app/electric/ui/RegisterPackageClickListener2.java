/*
 * On click, builds a package registration request for the task's customer code and runs it through
 * a new RegisterPackageTask on the outer fragment.
 */
package app.electric.ui;

import android.view.View;

import app.session.SessionManager2;
import app.util.AppHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

public class RegisterPackageClickListener2 implements View.OnClickListener {
    public final EvnInquiryFragment.CheckBillTask task;

    public RegisterPackageClickListener2(EvnInquiryFragment.CheckBillTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder();
        // The request id is a random UUID, and phone and wallet id come from the current session;
        // the remaining arguments are fixed literals.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                AppHelper.appendRandomUuid(builder, ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager2.getInstance(this.task.outer.getActivity()).getPhone(), "7",
                SessionManager2.getInstance(this.task.outer.getActivity()).getWalletId() + "",
                1, this.task.customerCode, "APP", 0L, 0L,
                "32", "", "");
        EvnInquiryFragment fragment = this.task.outer;
        // The task is stored in registerTask before it runs, so the fragment holds the newest one;
        // each click creates a fresh task.
        fragment.registerTask = fragment.new RegisterPackageTask(request);
        this.task.outer.registerTask.execute(new String[0]);
    }
}
