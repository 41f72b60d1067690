/*
 * Action run after a login attempt started from RecentBillFragment's InquireTask: it keeps the
 * customer code and inquiry response, and when onAction fires it starts a new CheckBillTask on the
 * owning fragment, but only if the session now reports a logged-in user.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

import app.ui.common.SingleActionListener;
import app.session.SessionManager2;

public class InquireAfterLoginCallback implements SingleActionListener {
        public final RecentBillFragment.InquireTask holder;
        public final String customerCode;
        public final InquireResponseV2 inquireResponse;

        public InquireAfterLoginCallback(RecentBillFragment.InquireTask holder, String customerCode, InquireResponseV2 inquireResponse) {
            this.holder = holder;
            this.customerCode = customerCode;
            this.inquireResponse = inquireResponse;
        }

        @Override
        public void onAction() {
            // If the user is still logged out, nothing happens; the service and provider codes are
            // read from the stored inquiry response, so that response must be non-null.
            if (SessionManager2.getInstance(this.holder.owner.getActivity()).isLoggedIn()) {
                this.holder.owner.new CheckBillTask(6L, customerCode, inquireResponse.getServiceCode(), inquireResponse.getServiceProviderCode()).execute();
            }
        }
    }
