package app.electric.payment.step;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

/** Starts a bill inquiry task when the user is logged in. */
public class ElectricPaymentRunnable implements SingleActionListener {
    public final ElectricBillFragment.InquireBillTask owner;
    public final InquirePartnerElectricResponse response;

    public ElectricPaymentRunnable(ElectricBillFragment.InquireBillTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Starts electricity bill inquiry when the user is logged in.
     */
    @Override
    public void action() {
        SessionManager2 sessionManager = SessionManager2.getInstance(owner.fragment.getActivity());
        // Nothing happens when logged out; the caller gets no signal either way.
        if (sessionManager.isLoggedIn()) {
            // Uses the request's payment code with the response's service code and the fragment's
            // company name.
            owner.fragment.new CheckBillTask(10L, owner.request.getPAYMENTCODE(), response.getServiceCode(), owner.fragment.waterCompany.getCompanyName()).execute();
        }
    }
}
