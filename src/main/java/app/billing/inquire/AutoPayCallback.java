package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;

import app.callback.ActionCallback;

/**
 * Callback chuyển tiếp trang thanh toán tự động
 */
public class AutoPayCallback implements ActionCallback {

    public final InquireFragment3.CheckBillTask holderRef;

    /**
     * Khởi tạo callback
     * @param checkBillTask: Tác vụ tra cứu hoá đơn thuộc mảnh tra cứu hoá đơn
     */
    public AutoPayCallback(InquireFragment3.CheckBillTask checkBillTask) {
        this.holderRef = checkBillTask;
    }

    @Override
    public void onAction() {
        Intent i = new Intent(holderRef.fragment.getActivity(), UIV3AutoPayActivity.class);
        holderRef.fragment.startActivity(i);
        holderRef.fragment.getActivity().finish();
    }

}
