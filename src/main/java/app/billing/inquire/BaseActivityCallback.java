package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

/**
 * Yêu cầu đăng nhập của activity
 */
public class BaseActivityCallback implements ActionCallback {

    public final ServiceFragment.ServiceTask holderRef;

    /**
     * Khởi tạo callback
     * @param serviceTask: Tác vụ thuộc mảnh gọi đến
     */
    public BaseActivityCallback(ServiceFragment.ServiceTask serviceTask) {
        this.holderRef = serviceTask;
    }

    @Override
    public void onAction() {
        ((BaseActivity)holderRef.fragment.getActivity()).requestLogin(100,false);
    }

}
