/*
 * Action listener that starts a bill check with the inquiry response's service and provider codes,
 * taking the customer id from the task's electricRequest.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryConfirmC implements SingleActionListener {
    public final PostpaidInquireFragment.InquireTask task;
    public final InquireResponseV2 inquireResponse;

    public InquiryConfirmC(final PostpaidInquireFragment.InquireTask task, final InquireResponseV2 inquireResponse) {
        this.task = task;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        // Without a logged-in session nothing happens; the fragment's activity supplies the
        // session, so it must be attached.
        if (SessionManager2.getInstance(task.fragment.getActivity()).isLoggedIn()) {
            task.fragment.new CheckBillTask(6L, task.electricRequest.getCustomerId(), inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
