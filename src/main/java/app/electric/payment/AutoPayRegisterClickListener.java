/*
 * Registers a bill for auto-pay when clicked. It builds a registration request from the session's
 * phone and wallet id plus the customer, provider, company and bank codes kept on the
 * CheckBillTask, then runs the request as the fragment's RegisterAutoPayTask.
 */
package app.electric.payment;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class AutoPayRegisterClickListener implements View.OnClickListener {
    public final WaterInquiryFragment.CheckBillTask holder;
    public AutoPayRegisterClickListener(WaterInquiryFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The first argument is a new random identifier on each click, and the second has colons
        // stripped and is trimmed; the wallet id is turned into a string by concatenation.
        RegisterMemberListPackageRequest registerMemberListPackageRequest = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager2.getInstance(holder.fragment.getActivity()).getPhone(),
                "8",
                "" + SessionManager2.getInstance(holder.fragment.getActivity()).getWalletId(), 1,
                holder.customerId, "APP", 0L, 0L, holder.providerCode, holder.fragment.selectedCompany.getCompanyCode(),
                holder.bankCode);

        // The task is stored on the fragment before it runs, so a second click replaces the
        // fragment's reference with a newer task.
        holder.fragment.registerTask = holder.fragment.new RegisterAutoPayTask(registerMemberListPackageRequest);
        holder.fragment.registerTask.execute();
    }
}
