package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

/**
 * Yêu cầu đăng nhập của activity
 */
public class BaseActivityCallback implements ActionCallback {

    public final RecentRemindFragment.CheckBillTask holderRef;

    /**
     * Khởi tạo callback
     * @param serviceTask: Tác vụ thuộc mảnh gọi đến
     */
    public BaseActivityCallback(RecentRemindFragment.CheckBillTask serviceTask) {
        this.holderRef = serviceTask;
    }

    @Override
    public void onAction() {
        ((BaseActivity)holderRef.fragment.getActivity()).requestLogin(100,false);
    }

}
