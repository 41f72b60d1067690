/*
 * On click, builds an auto-pay package registration request from the logged-in session and the
 * owning check task's provider id, transaction id and bill code, then runs it as a new task on the
 * remind fragment.
 */
package app.electric.payment.step;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class RegisterPackageClickListener implements View.OnClickListener {
    public final ElectricBillFragment.CheckBillTask parent;

    public RegisterPackageClickListener(ElectricBillFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The company code is read from the remind fragment's waterCompany, which a reminder tap
        // sets before the inquiry runs; the wallet id is concatenated with a string only to pass
        // it as text.
        RegisterMemberListPackageRequest data = new RegisterMemberListPackageRequest(
                AppHelper.appendText(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "")
                        .replaceAll(":", "").trim(),
                SessionManager2.getInstance(parent.remindFragment.getActivity()).getPhone(),
                "10",
                SessionManager2.getInstance(parent.remindFragment.getActivity()).getWalletId() + "",
                1,
                parent.serviceProviderId,
                "APP",
                0L,
                0L,
                parent.transId,
                parent.remindFragment.waterCompany.getCompanyCode(),
                parent.billCode
        );
        // The new task is stored in the fragment's registerTask field before it is executed, so
        // the fragment keeps a handle to the running task.
        parent.remindFragment.registerTask = parent.remindFragment.new RegisterPackageTask(data);
        parent.remindFragment.registerTask.execute();
    }
}
