/*
 * Click listener that registers a member package: it builds a registration request from the
 * session's phone and wallet id plus the owning check-bill task's providerCode, then starts a
 * RegisterMemberTask on the fragment.
 */
package app.electric.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final RecentRemindFragment.CheckBillTask owner;

    public RegisterPackageClickListener(RecentRemindFragment.CheckBillTask owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Each click builds a new request; phone and wallet id are read from the session singleton
        // at click time, so they reflect the current login.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                AppHelper.appendRandomUuid(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager2.getInstance(owner.fragment.getActivity()).getPhone(),
                "7",
                "" + SessionManager2.getInstance(owner.fragment.getActivity()).getWalletId(),
                1,
                owner.providerCode,
                "APP",
                0L,
                0L,
                "32",
                "",
                "");
        // The task is stored in the fragment's registerTask field before execute(), replacing any
        // earlier reference, so the fragment holds the latest registration task.
        owner.fragment.registerTask = owner.fragment.new RegisterMemberTask(request);
        owner.fragment.registerTask.execute();
    }
}
