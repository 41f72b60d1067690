/*
 * Action listener that starts a bill check for the stored customer id, using the service and
 * provider codes from the stored inquiry response and the task's fragment to create it.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryConfirmD implements SingleActionListener {
    public final InquireFragment4.InquireTask task;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public InquiryConfirmD(final InquireFragment4.InquireTask task, final String customerId,
                       final InquireResponseV2 inquireResponse) {
        this.task = task;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        // Runs only for a logged-in session; the session is found through the fragment's activity,
        // so the fragment must be attached.
        if (SessionManager2.getInstance(task.fragment.getActivity()).isLoggedIn()) {
            task.fragment.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
