package app.autopay.register;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallback implements ActionCallback {
    public final RegisterFragment.CheckSubTypeTask activityRef;
    public ShowProgressCallback(RegisterFragment.CheckSubTypeTask activityRef) {
        this.activityRef = activityRef;
    }
    @Override
    public void onAction() {
        ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
    }
}
