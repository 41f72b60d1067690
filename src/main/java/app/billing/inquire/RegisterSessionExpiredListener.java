package app.billing.inquire;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/** Session ended: asks the user to sign in again. */
public class RegisterSessionExpiredListener implements ActionCallback {
    public final InquireFragment.RegisterPackageTask holder;

    public RegisterSessionExpiredListener(InquireFragment.RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) holder.owner.getActivity()).requestLogin(100, false);
    }
}
