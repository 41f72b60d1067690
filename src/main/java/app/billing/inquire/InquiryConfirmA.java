/*
 * Action listener that starts a bill check for the stored customer id, using the service and
 * provider codes from the stored inquiry response. CheckBillTask is an inner class of the owning
 * fragment, so it is created through task.owner.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryConfirmA implements SingleActionListener {

    public final RecentBillFragment3.InquireBillTask task;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public InquiryConfirmA(final RecentBillFragment3.InquireBillTask task, final String customerId
            , final InquireResponseV2 inquireResponse) {
        this.task = task;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        // Does nothing when no user is logged in; the session is looked up through the owner's
        // activity, so the owner must still be attached.
        if (SessionManager2.getInstance(task.owner.getActivity()).isLoggedIn()) {
            task.owner.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
