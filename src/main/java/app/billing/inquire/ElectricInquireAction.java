package app.billing.inquire;

import app.session.SessionManager2;
import app.ui.common.SingleActionListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;

/**
 * Chạy tác vụ tra cứu điện khi người dùng đã đăng nhập
 */
public class ElectricInquireAction implements SingleActionListener {

    public final PostpaidInquireFragment.InquireTask holderRef;
    public final InquirePartnerElectricResponse response;

    /**
     * Khởi tạo
     * @param inquireTask: Tác vụ tra cứu
     * @param response: Phản hồi
     */
    public ElectricInquireAction(PostpaidInquireFragment.InquireTask inquireTask, InquirePartnerElectricResponse response) {
        this.holderRef = inquireTask;
        this.response = response;
    }

    @Override
    public void action() {
        SessionManager2 walletSession = SessionManager2.getInstance(holderRef.fragment.getActivity());


        if (walletSession.isLoggedIn()) {
            PostpaidInquireFragment.CheckBillTask billRequestTask = holderRef.fragment.new CheckBillTask(6,
                    holderRef.electricRequest.getCustomerId(), this.response.getServiceCode(),
                    response.getServiceProviderCode());
            billRequestTask.execute();
        }
    }
}
