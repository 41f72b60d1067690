/*
 * Action listener that starts a bill check using the task's customerCode plus the service and
 * provider codes from the stored inquiry response.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryConfirmE implements SingleActionListener {
    public final BillIdFragment.CheckBillTask task;
    public final InquireResponseV2 inquireResponse;

    public InquiryConfirmE(final BillIdFragment.CheckBillTask task, final InquireResponseV2 inquireResponse) {
        this.task = task;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void onAction() {
        // Skipped unless logged in; the owner's activity supplies the session lookup, so the owner
        // must be attached.
        if (SessionManager2.getInstance(task.owner.getActivity()).isLoggedIn()) {
            task.owner.new CheckBillTask(6L, task.customerCode, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
