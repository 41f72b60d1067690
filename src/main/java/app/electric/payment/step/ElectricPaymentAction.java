package app.electric.payment.step;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

/** Starts a bill inquiry task when the user is logged in. */
public class ElectricPaymentAction implements SingleActionListener {
    public final ElectricBillFragment.InquireBillTask owner;
    public final InquirePartnerElectricResponse response;

    public ElectricPaymentAction(ElectricBillFragment.InquireBillTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Starts electricity bill inquiry when the user is logged in.
     */
    @Override
    public void action() {
        SessionManager2 sessionManager = SessionManager2.getInstance(owner.fragment.getActivity());
        // Logged-out users get no inquiry and no feedback from this action.
        if (sessionManager.isLoggedIn()) {
            // The payment code comes from the original request and the service code from the
            // inquiry response.
            owner.fragment.new CheckBillTask(10L, owner.request.getPAYMENTCODE(), response.getServiceCode(), owner.fragment.waterCompany.getCompanyName()).execute();
        }
    }
}
