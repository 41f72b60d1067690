/*
 * Click handler that builds a RegisterMemberListPackageRequest from the session, the held
 * CheckBillTask and the fragment's province, then starts a new RegisterPackageTask on that
 * fragment with it.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final RecentRemindFragment.CheckBillTask holder;

    public RegisterPackageClickListener(RecentRemindFragment.CheckBillTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The request id comes from AppHelper.appendRandomUuid, the phone and wallet id (made into
        // a string) from the session, the service type, customer code and name from the holder,
        // and the province name from the fragment; a null province throws here, before any task is
        // created.
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                SessionManager2.getInstance(holder.fragment.getActivity()).getPhone(), "6",
                "" + SessionManager2.getInstance(holder.fragment.getActivity()).getWalletId(), 1, holder.serviceType,
                "APP", 0L, 0L, holder.customerCode, holder.customerName,
                holder.fragment.province.getProvinceName());

        // The task is stored in registerTask before execute, so the fragment keeps a reference to
        // the request now running.
        holder.fragment.registerTask = holder.fragment.new RegisterPackageTask(request);
        holder.fragment.registerTask.execute();
    }
}
