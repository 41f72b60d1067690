/*
 * Runs after a water inquiry in WaterBillFragment and starts a bill check for the same customer.
 * Nothing happens unless the session reports a logged-in user.
 */
package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquireElectricCallback implements SingleActionListener {
    public final WaterBillFragment.InquireWaterTask owner;
    public final InquirePartnerElectricResponse response;

    public InquireElectricCallback(WaterBillFragment.InquireWaterTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAction() {
        if (SessionManager2.getInstance(this.owner.fragment.getActivity()).isLoggedIn()) {
            // The bill check takes the payment code from the owner task's request, the service
            // code from the inquiry response, and the company name from the fragment's current
            // waterCompany, which must be set.
            this.owner.fragment.new CheckBillTask(8L, this.owner.waterRequest.getPAYMENTCODE(), this.response.getServiceCode(), this.owner.fragment.waterCompany.getCompanyName()).execute(new String[0]);
        }

    }

}
