/*
 * Runs a bill check only for a logged-in user. When action fires, it reads the session for the
 * outer task's fragment activity and, if the user is logged in, starts a new CheckBillTask on that
 * fragment. The task is built from the stored inquire code and from the service and provider codes
 * of the stored response.
 */
package app.billing.inquire;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

/**
 * Chạy tác vụ tra cứu khi người dùng đã đăng nhập
 */
public class BillInquireAction implements SingleActionListener {

    public final InquireFragment4.InquireTask outerRef;

    public final String inquireCode;
    public final InquireResponseV2 response;

    public BillInquireAction(InquireFragment4.InquireTask outerRef, String inquireCode, InquireResponseV2 response){
        this.outerRef = outerRef;
        this.inquireCode = inquireCode;
        this.response = response;
    }

    @Override
    public void action() {
        SessionManager2 walletSession= SessionManager2.getInstance(outerRef.fragment.getActivity());

        // When the user is not logged in, nothing happens here: no retry and no login prompt.
        if (walletSession.isLoggedIn()) {
            InquireFragment4.CheckBillTask inquireTask = outerRef.fragment.new CheckBillTask(6, inquireCode, response.getServiceCode(), response.getServiceProviderCode());
            inquireTask.execute();
        }

    }
}
