/*
 * On click, builds an auto-pay package registration request from the logged-in session and the
 * owning check task's provider id, payment code and payment signature, then runs it as a new task
 * on the payment fragment.
 */
package app.electric.payment.step;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay.RegisterMemberListPackageRequest;

import app.session.SessionManager2;
import app.util.AppHelper;

public class AutoPayRegisterClickListener implements View.OnClickListener {
    public final PaymentFragment.CheckBillTask parent;

    public AutoPayRegisterClickListener(PaymentFragment.CheckBillTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Phone and wallet id both come from the session for the fragment's activity; the wallet
        // id is concatenated with a string only to pass it as text.
        RegisterMemberListPackageRequest data = new RegisterMemberListPackageRequest(
                AppHelper.appendText(new StringBuilder(), ""),
                AppHelper.normalizeAndReplaceTwice("-", "", " ", "")
                        .replaceAll(":", "").trim(),
                SessionManager2.getInstance(parent.paymentFragment.getActivity()).getPhone(),
                "10",
                SessionManager2.getInstance(parent.paymentFragment.getActivity()).getWalletId() + "",
                1,
                parent.serviceProviderId,
                "APP",
                0L,
                0L,
                parent.paymentCode,
                parent.paymentFragment.waterCompany.getCompanyCode(),
                parent.paymentSign
        );
        // The new task is stored in the fragment's registerTask field before it is executed, so
        // the fragment keeps a handle to the running task.
        parent.paymentFragment.registerTask = parent.paymentFragment.new AutoPayHolder(data);
        parent.paymentFragment.registerTask.execute();
    }
}
