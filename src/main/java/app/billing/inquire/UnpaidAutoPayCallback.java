package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

/** The user confirmed auto-pay for the inquired bill: check the bill, then register the package. */
public class UnpaidAutoPayCallback implements SingleActionListener {
    public final BillPaymentFragment.InquireTask parent;
    public final InquireResponseV2 response;

    public UnpaidAutoPayCallback(BillPaymentFragment.InquireTask parent, InquireResponseV2 response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void onAction() {
        if (SessionManager2.getInstance(this.parent.fragment.getActivity()).isLoggedIn()) {
            this.parent.fragment.new CheckBillTask(6L, this.parent.customerCode, this.response.getServiceCode(), this.response.getServiceProviderCode()).execute(new String[0]);
        }
    }
}
