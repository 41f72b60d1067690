package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

/**
 * Confirm of the auto-pay offer after an inquiry of InquireFragment4 (as InquiryConfirmD): when
 * logged in, checks the bill before registering.
 */
public class BillInquireRetryCallback implements SingleActionListener {
    public final InquireResponseCallback callback;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public BillInquireRetryCallback(InquireResponseCallback callback, String customerId, InquireResponseV2 inquireResponse) {
        this.callback = callback;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        if (SessionManager2.getInstance(callback.host.getActivity()).isLoggedIn()) {
            callback.host.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
