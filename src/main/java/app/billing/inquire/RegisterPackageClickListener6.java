/*
 * Click handler that builds a RegisterMemberListPackageRequest from session data (phone and wallet
 * ID) and from the CheckBillTask (customer code, phone number, service code), plus the owner's
 * selected province name, then stores a new RegisterPackageTask on the owning InquireFragment2 and
 * runs it.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener6 implements View.OnClickListener {
        public final InquireFragment2.CheckBillTask holder;

        public RegisterPackageClickListener6(InquireFragment2.CheckBillTask holder) {
            this.holder = holder;
        }

        @Override
    public void onClick(View v) {
        // The wallet ID is concatenated into a string; selectedProvince must be set before any
        // click, since getProvinceName is called on it directly.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(), SessionManager2.getInstance(holder.owner.getActivity()).getPhone(), "6", "" + SessionManager2.getInstance(holder.owner.getActivity()).getWalletId(),
                1, holder.customerCode, "APP", 0L, 0L, holder.phoneNumber ,holder.serviceCode ,holder.owner.selectedProvince.getProvinceName());

        // Kept on the owner so the fragment references the running registration task.
        holder.owner.registerTask = holder.owner.new RegisterPackageTask(request);
        holder.owner.registerTask.execute();
    }
}
