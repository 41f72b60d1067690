/*
 * When its single action fires, starts a bill check for the stored customer code and inquiry
 * response, but only if the session tied to the owner's host activity reports a logged-in user.
 */
package app.billing.inquire;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

public class InquiryTaskCallback implements SingleActionListener {
    public final InquireResultHandler owner;
    public final String customerCode;
    public final InquireResponseV2 inquiryResponse;

    public InquiryTaskCallback(InquireResultHandler owner, String customerCode, InquireResponseV2 inquireResponseV2) {
        this.owner = owner;
        this.customerCode = customerCode;
        inquiryResponse = inquireResponseV2;
    }

    @Override
    public void action() {
        // When the user is not logged in, no task is started and nothing is reported; the response
        // must be non-null for the codes read below.
        if (SessionManager2.getInstance(owner.host.getActivity()).isLoggedIn()) {
            owner.host.new CheckBillTask(6L, customerCode, inquiryResponse.getServiceCode(), inquiryResponse.getServiceProviderCode()).execute();
        }
    }
}
