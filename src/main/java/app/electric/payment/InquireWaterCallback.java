package app.electric.payment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquireWaterCallback implements SingleActionListener {
    public final WaterInquiryFragment.InquireWaterTask owner;
    public final InquirePartnerElectricResponse response;

    public InquireWaterCallback(WaterInquiryFragment.InquireWaterTask owner, InquirePartnerElectricResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAction() {
        if (SessionManager2.getInstance(this.owner.fragment.getActivity()).isLoggedIn()) {
            this.owner.fragment.new CheckBillTask(8L, this.owner.fragment.customerIdInput.getText(), this.response.getServiceCode(), this.owner.fragment.waterCompany.getCompanyName()).execute(new String[0]);
        }

    }

}
