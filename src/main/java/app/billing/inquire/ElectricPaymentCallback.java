/*
 * Holds a customer id and an inquiry reply so that action() can launch a check-bill task on the
 * owner fragment of the inquiry-response callback, with 6L and the reply's service and provider
 * codes.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class ElectricPaymentCallback implements SingleActionListener {
    public final InquiryResponseCallback parent;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public ElectricPaymentCallback(InquiryResponseCallback parent, String customerId, InquireResponseV2 inquireResponse) {
        this.parent = parent;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        // Only a logged-in session proceeds; otherwise action() returns with no effect.
        if (SessionManager2.getInstance(parent.owner.getActivity()).isLoggedIn()) {
            parent.owner.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
