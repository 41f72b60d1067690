/*
 * Starts a bill check task when a logged-in user triggers the action, combining an inquiry task's
 * request data with a partner electric response.
 */
package app.electric.payment;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

public class ElectricPaymentAction implements SingleActionListener {
    public final WaterBillFragment.InquireWaterTask fragment;
    public final InquirePartnerElectricResponse response;

    public ElectricPaymentAction(WaterBillFragment.InquireWaterTask fragment, InquirePartnerElectricResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void action() {
        // When not logged in, nothing happens; otherwise the payment code comes from the inquiry
        // task's request and the service code from the response.
        if (SessionManager2.getInstance(fragment.fragment.getActivity()).isLoggedIn())
            fragment.fragment.new CheckBillTask(8L, fragment.waterRequest.getPAYMENTCODE(), response.getServiceCode(), fragment.fragment.waterCompany.getCompanyName()).execute();
    }
}
