/*
 * Confirm listener that, if the user is logged in, starts a new CheckBillTask on the inquiring
 * fragment for the stored customer code and the service and provider codes from the inquiry
 * response.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class PaymentConfirmCallback implements SingleActionListener {
    public final BillInquireCallback2 callback;
    public final String customerCode;
    public final InquireResponseV2 response;

    @Override
    public void action() {
        // When the session is not logged in, nothing happens: no task runs and no prompt is shown.
        if (SessionManager2.getInstance(this.callback.parent.getActivity()).isLoggedIn()) {
            // CheckBillTask is an inner class of the fragment, hence parent.new; execute gets an
            // empty array because its inputs come through the constructor.
            this.callback.parent.new CheckBillTask(6L, this.customerCode, this.response.getServiceCode(), this.response.getServiceProviderCode()).execute(new String[0]);
        }
    }

    public PaymentConfirmCallback(BillInquireCallback2 callback, String customerCode, InquireResponseV2 response) {
        this.callback = callback;
        this.customerCode = customerCode;
        this.response = response;
    }
}
