/*
 * Action listener that starts a bill check for the stored customer id with the inquiry response's
 * service and provider codes. InquiryResponseCallback.onFailure builds it for the confirm dialog
 * when the response code is "08" in autopay mode.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryConfirmB implements SingleActionListener {

    public final InquiryResponseCallback responseCallback;
    public final String customerId;
    public final InquireResponseV2 inquireResponse;

    public InquiryConfirmB(final InquiryResponseCallback responseCallback
            , final String customerId, final InquireResponseV2 inquireResponse) {
        this.responseCallback = responseCallback;
        this.customerId = customerId;
        this.inquireResponse = inquireResponse;
    }

    @Override
    public void action() {
        // Only a logged-in session triggers the check; the owner fragment is reached through the
        // callback, so it must still be attached.
        if (SessionManager2.getInstance(responseCallback.owner.getActivity()).isLoggedIn()) {
            responseCallback.owner.new CheckBillTask(6L, customerId, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
        }
    }
}
