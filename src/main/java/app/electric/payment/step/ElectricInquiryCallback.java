/*
 * Single action run after an inquiry response: if the user is logged in, it starts a bill check on
 * the payment fragment using the typed customer id, the response's service code and the selected
 * company's name.
 */
package app.electric.payment.step;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class ElectricInquiryCallback implements SingleActionListener {
    public final PaymentFragment.InquireWaterTask holder;
    public final InquirePartnerElectricResponse response;

    public ElectricInquiryCallback(PaymentFragment.InquireWaterTask holder,
                                   InquirePartnerElectricResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void action() {
        // A logged-out user gets no action here; no login prompt is raised on this path.
        if (SessionManager2.getInstance(holder.paymentFragment.getActivity()).isLoggedIn()) {
            holder.paymentFragment.new CheckBillTask(
                    10L, holder.paymentFragment.customerIdInput.getText(),
                    response.getServiceCode(), holder.paymentFragment.waterCompany.getCompanyName()).execute();
        }
    }
}
