/*
 * Starts a bill check on WaterInquiryFragment once a water inquiry succeeds. It acts only when the
 * session is logged in, and otherwise the action is silently dropped.
 */
package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquireWaterCallback2 implements SingleActionListener {
    public final WaterInquiryFragment.InquireWaterTask owner;
    public final InquirePartnerElectricResponse response;

    public InquireWaterCallback2(WaterInquiryFragment.InquireWaterTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void action() {
        if (SessionManager2.getInstance(this.owner.fragment.getActivity()).isLoggedIn()) {
            // Reads the typed customer id and the selected company's name here; selectedCompany
            // must be non-null, and the service code comes from the stored inquiry response.
            this.owner.fragment.new CheckBillTask(8L, this.owner.fragment.customerIdView.getText(), this.response.getServiceCode(), this.owner.fragment.selectedCompany.getCompanyName()).execute(new String[0]);
        }

    }

}
