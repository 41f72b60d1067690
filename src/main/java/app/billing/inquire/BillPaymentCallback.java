package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;

import app.callback.ActionCallback;

/**
 * Callback để đăng nhập lại thanh toán hoá đơn
 */
public class BillPaymentCallback implements ActionCallback {

    public final UIV3BillPaymentActivityV2.ReceiverListTask holderRef;

    /**
     * Khởi tạo callback
     * @param receiverListTask: Tác vụ xem danh sách người thanh toán
     */
    public BillPaymentCallback(UIV3BillPaymentActivityV2.ReceiverListTask receiverListTask) {
        this.holderRef = receiverListTask;
    }

    @Override
    public void onAction() {
        holderRef.activity.requestLogin(100, false);
    }

}
