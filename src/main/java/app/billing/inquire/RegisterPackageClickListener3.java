/*
 * On click, builds a RegisterMemberListPackageRequest from an id made by
 * AppHelper.appendRandomUuid, the session's phone number and wallet id, and the task's customer
 * code, service code and provider code. It also adds the fragment's province name, then runs a
 * RegisterPackageTask with the request.
 */
package app.billing.inquire;

import android.view.View;

import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

public class RegisterPackageClickListener3 implements View.OnClickListener {

    public final PostpaidInquireFragment.CheckBillTask holder;

    public RegisterPackageClickListener3(PostpaidInquireFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RegisterMemberListPackageRequest registerRequest = new RegisterMemberListPackageRequest(
                AppHelper.appendRandomUuid(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "",
                        " ", "").replaceAll(":", "").trim(),
                SessionManager2.getInstance(holder.fragment.getActivity()).getPhone(),
                "6", "" + SessionManager2.getInstance(holder.fragment.getActivity()).getWalletId(),
                1, holder.customerCode,"APP",
                0L, 0L, holder.serviceCodeValue, holder.providerCode, holder.fragment.province.getProvinceName());

        // The task is stored on the fragment before execute, so the fragment holds a reference to
        // the running task.
        holder.fragment.registerTask = holder.fragment.new RegisterPackageTask(registerRequest);

        holder.fragment.registerTask.execute();
    }
}
