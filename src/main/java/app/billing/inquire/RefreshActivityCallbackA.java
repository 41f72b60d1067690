package app.billing.inquire;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/** Session ended: asks the user to sign in again. */
public class RefreshActivityCallbackA implements ActionCallback {
    public final PostpaidInquireFragment.RegisterPackageTask holder;

    public RefreshActivityCallbackA(PostpaidInquireFragment.RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) holder.fragment.getActivity()).requestLogin(100, false);
    }
}
