/*
 * Follows a completed electric inquiry with a bill check. When the session is logged in, action()
 * starts a new CheckBillTask using the customer id from the task's original request and the
 * service code from the response. A logged-out session makes the action do nothing.
 */
package app.electric.billing.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

import app.electric.billing.ui.ElectricStepOneFragment.InquireElectricTask;
import app.session.SessionManager2;
import app.ui.common.SingleActionListener;

public class InquiryAction implements SingleActionListener {

        public final InquireElectricTask holder;
        public final InquirePartnerElectricResponse response;

    public InquiryAction(InquireElectricTask holder, InquirePartnerElectricResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
        public void action() {
            SessionManager2 sessionManager = SessionManager2.getInstance(holder.fragment.getActivity());
            if (sessionManager.isLoggedIn()) {
                holder.fragment.new CheckBillTask(9L, holder.request.getCustomerId(), response.getServiceCode(), "").execute();
            }
        }
    }
