package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

/**
 * Callback yêu cầu đăng nhập của activity
 */
public class AutoPayBaseCallback implements ActionCallback {

    public final RecentBillFragment3.RegisterPackageTask holderRef;

    /**
     * Khởi tạo callback
     * @param holderRef: Nắm giữ mảnh gọi đến
     */
    public AutoPayBaseCallback(RecentBillFragment3.RegisterPackageTask holderRef) {
        this.holderRef = holderRef;
    }

    @Override
    public void onAction() {
        ((BaseActivity)holderRef.fragment.getActivity()).requestLogin(100, false);
    }

}
