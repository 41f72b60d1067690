package app.billing.inquire;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

/** Session ended: asks the user to sign in again. */
public class ShowProgressCallbackC implements ActionCallback {
    public final InquireFragment3.RegisterPackageTask holder;

    public ShowProgressCallbackC(InquireFragment3.RegisterPackageTask holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        ((BaseActivity) holder.fragment.getActivity()).requestLogin(100, false);
    }
}
