package app.billing.inquire;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;

/**
 * Chạy tác vụ tra cứu hoá đơn khi người dùng đã đăng nhập
 */
public class BillInquireTaskAction implements SingleActionListener {

    public final BillPaymentFragment.InquireTask holderRef;

    public final InquireResponseV2 response;

    /**
     * Khởi tạo tác vụ tra cứu hoá đơn
     * @param inquireTask: Tác vụ tra cứu
     * @param response: Phản hồi tra cứu
     */
    public BillInquireTaskAction(BillPaymentFragment.InquireTask inquireTask, InquireResponseV2 response) {
        this.holderRef = inquireTask;
        this.response = response;
    }

    @Override
    public void onAction() {
        SessionManager2 walletSession = SessionManager2.getInstance(holderRef.fragment.getActivity());

        if (walletSession.isLoggedIn()) {
            BillPaymentFragment.CheckBillTask request = holderRef.fragment.new CheckBillTask(6, holderRef.customerCode, response.getServiceCode(), response.getServiceProviderCode());
            request.execute();
        }
    }
}
