/*
 * Confirm listener for RecentRemindFragment that, if the user is logged in, starts a new
 * CheckBillTask on the task's fragment with the stored customer code and the response's service
 * and provider codes.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class PaymentConfirmCallbackD implements SingleActionListener {
    public final RecentRemindFragment.InquireTask task;
    public final String customerCode;
    public final InquireResponseV2 response;

    public PaymentConfirmCallbackD(RecentRemindFragment.InquireTask inquireResultCallback, String customerCode, InquireResponseV2 response) {
        this.task = inquireResultCallback;
        this.customerCode = customerCode;
        this.response = response;
    }

    @Override
    public void onAction() {
        // The session check goes through the fragment's activity; when logged out, the action does
        // nothing at all.
        if (SessionManager2.getInstance(this.task.fragment.getActivity()).isLoggedIn()) {
            // fragment.new creates the inner CheckBillTask; its inputs come from the constructor,
            // so execute receives an empty array.
            this.task.fragment.new CheckBillTask(6L, this.customerCode, this.response.getServiceCode(), this.response.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
