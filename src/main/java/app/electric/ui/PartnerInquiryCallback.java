/*
 * Action listener built with an inquiry response. If the session reports a logged-in user, it
 * starts a CheckBillTask on the task's outer fragment with 7L and the customer id from the task's
 * request. If nobody is logged in, it does nothing.
 */
package app.electric.ui;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

public class PartnerInquiryCallback implements SingleActionListener {
    public final RecentRemindFragment.InquireElectricTask task;
    public final InquirePartnerElectricResponse response;

    public PartnerInquiryCallback(RecentRemindFragment.InquireElectricTask task, InquirePartnerElectricResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void action() {
        if (SessionManager2.getInstance(this.task.outer.getActivity()).isLoggedIn()) {
            String customerId = this.task.request.getCustomerId();
            response.getServiceCode();
            this.task.outer.new CheckBillTask(7L, customerId).execute(new String[0]);
        }
    }
}
