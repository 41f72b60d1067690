/*
 * Single-action listener that, for a logged-in user, starts a new check-bill task on the
 * bill-payment fragment with argument 6L, the task's customer code and the partner electric
 * reply's service and provider codes.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class ElectricPartnerPaymentCallback implements SingleActionListener {
    public final BillPaymentFragment.InquireTask parent;
    public final InquirePartnerElectricResponse response;

    public ElectricPartnerPaymentCallback(BillPaymentFragment.InquireTask parent, InquirePartnerElectricResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onAction() {
        // Without a logged-in session the action is dropped with no message.
        if (SessionManager2.getInstance(this.parent.fragment.getActivity()).isLoggedIn()) {
            this.parent.fragment.new CheckBillTask(6L, this.parent.customerCode, this.response.getServiceCode(), this.response.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
