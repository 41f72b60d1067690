/*
 * Builds an auto-pay package registration request from the session, the owner CheckBillTask and
 * the fragment's selected water company, then runs it as a RegisterPackageTask. The task is first
 * stored on the fragment so the fragment keeps a reference to the one in flight.
 */
package app.electric.payment;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.util.AppHelper;
import app.session.SessionManager2;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final WaterBillFragment.CheckBillTask owner;

    public RegisterPackageClickListener(WaterBillFragment.CheckBillTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The wallet id is turned into a string by concatenation. The second argument is the
        // helper's result with colons stripped and whitespace trimmed, and companyCode is sent
        // next to the fragment's company code.
        RegisterMemberListPackageRequest memberRequest = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""), AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(this.owner.fragment.getActivity()).getPhone(), "8", "" + SessionManager2.getInstance(this.owner.fragment.getActivity()).getWalletId(), 1, this.owner.paymentCode, "APP", 0L, 0L, this.owner.serviceCode, this.owner.fragment.waterCompany.getCompanyCode(), this.owner.companyCode);
        this.owner.fragment.registerTask = this.owner.fragment.new RegisterPackageTask(memberRequest);
        this.owner.fragment.registerTask.execute(new String[0]);
    }

}
