package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

/** Confirmed auto-pay registration: checks the bill before registering it. */
public class InquireAutoPayAction implements SingleActionListener {
    public final RecentBillFragment2.InquireBillTask task;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public InquireAutoPayAction(RecentBillFragment2.InquireBillTask task, String customerId, InquireResponseV2 inquireResponse) {
        this.task = task;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        if (SessionManager2.getInstance(task.owner.getActivity()).isLoggedIn()) {
            task.owner.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
