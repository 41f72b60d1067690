package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

/** The user accepts to go on with the auto-pay registration after the bill check warned (code 35): register the package. */
public class BillPaymentPositiveListener implements View.OnClickListener {
    public final BillPaymentFragment.CheckBillTask task;
    public final BillIdFragment.CheckBillTask billIdTask;

    public BillPaymentPositiveListener(BillPaymentFragment.CheckBillTask task) {
        this.task = task;
        this.billIdTask = null;
    }

    public BillPaymentPositiveListener(BillIdFragment.CheckBillTask billIdTask) {
        this.task = null;
        this.billIdTask = billIdTask;
    }

    @Override
    public void onClick(View v) {
        if (billIdTask != null) {
            BillIdFragment owner = billIdTask.owner;
            SessionManager2 session = SessionManager2.getInstance(owner.getActivity());
            RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(AppHelper.appendRandomUuid(new StringBuilder(), ""),
                    AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                    session.getPhone(), "6", "" + session.getWalletId(), 1,
                    billIdTask.customerCode, "APP", 0L, 0L, billIdTask.serviceCode,
                    owner.selectedProvince.getProvinceId(), owner.selectedProvince.getProvinceName());
            owner.registerTask = owner.new RegisterTask(request);
            owner.registerTask.execute();
            return;
        }
        BillPaymentFragment fragment = this.task.outer;
        SessionManager2 sessionManager2 = SessionManager2.getInstance(fragment.getActivity());
        RegisterMemberListPackageRequest request = new RegisterMemberListPackageRequest(
                AppHelper.buildRequestId(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim(),
                sessionManager2.getPhone(), "6",
                "" + sessionManager2.getWalletId(), 1,
                this.task.customerCode, "APP", 0L, 0L, this.task.channelCode, this.task.providerCode,
                fragment.selectedProvince.getProvinceName());
        fragment.registerTask = fragment.new RegisterPackageTask(request);
        fragment.registerTask.execute();
    }
}
