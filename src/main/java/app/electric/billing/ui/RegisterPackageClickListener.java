/*
 * On click, builds an auto-pay package registration request. It combines the session's phone and
 * wallet id with the service code, customer name and provider code held by the bill-check task,
 * then runs it as a RegisterPackageTask.
 */
package app.electric.billing.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.electric.billing.ui.ElectricStepOneFragment.CheckBillTask;
import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener implements View.OnClickListener {

    public final CheckBillTask holder;

    public RegisterPackageClickListener(CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                AppHelper.appendRandomUuid(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager2.getInstance(holder.fragment.getActivity()).getPhone(),
                "9",
                "" + SessionManager2.getInstance(holder.fragment.getActivity()).getWalletId(),
                1,
                holder.serviceCode,
                "APP",
                0L,
                0L,
                holder.customerName,
                "",
                holder.providerCode
        );
        // The task is stored in the fragment's registerTask field before it runs, so the fragment
        // keeps a reference to the running request.
        holder.fragment.registerTask = holder.fragment.new RegisterPackageTask(request);
        holder.fragment.registerTask.execute();
    }
}
