/*
 * Listener run after an electricity inquiry: for a logged-in session it starts a CheckBillTask on
 * the owning EvnInquiryFragment for the request's customer id; when no one is logged in, action()
 * does nothing, with no login prompt.
 */
package app.electric.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class ElectricInquiryNoFallbackAction implements SingleActionListener {
    public final EvnInquiryFragment.InquireElectricTask owner;
    public final InquirePartnerElectricResponse response;

    public ElectricInquiryNoFallbackAction(EvnInquiryFragment.InquireElectricTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void action() {
        // Login state is read fresh from the session singleton on each call.
        if (SessionManager2.getInstance(owner.fragment.getActivity()).isLoggedIn()) {
            String customerId = owner.request.getCustomerId();
            response.getServiceCode();
            // The task is an inner class of the fragment, so it is created through owner.fragment.
            owner.fragment.new CheckBillTask(7L, customerId).execute();
        }
    }
}
