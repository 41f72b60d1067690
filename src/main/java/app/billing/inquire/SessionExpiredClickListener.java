package app.billing.inquire;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/** Session ended: asks the user to sign in again. */
public class SessionExpiredClickListener implements ActionCallback {
    public final InquireFragment2.RegisterPackageTask holder;

    public SessionExpiredClickListener(InquireFragment2.RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) holder.owner.getActivity()).requestLogin(100, false);
    }
}
