/*
 * Action listener that starts a bill check for the stored customer id with the inquiry response's
 * service and provider codes, created through the task's owner fragment.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryConfirmF implements SingleActionListener {
    public final RecentRemindFragment.InquireTask task;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public InquiryConfirmF(final RecentRemindFragment.InquireTask task, final String customerId,
                       final InquireResponseV2 inquireResponse) {
        this.task = task;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void onAction() {
        // Runs only while logged in; the session lookup goes through the owner's activity, so the
        // owner must be attached.
        if (SessionManager2.getInstance(task.owner.getActivity()).isLoggedIn()) {
            task.owner.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
