/*
 * On its action, asks the BaseActivity hosting the check-subtype task's fragment to call
 * requestLogin with 100 and false; a host of another type fails the cast.
 */
package app.autopay.register;

import app.callback.ActionCallback;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ShowProgressCallback implements ActionCallback {
    public final AutoPayRegisterFragment.CheckSubTypeTask activityRef;
    public ShowProgressCallback(AutoPayRegisterFragment.CheckSubTypeTask activityRef) {
        this.activityRef = activityRef;
    }
    @Override
    public void onAction() {
        ((BaseActivity) activityRef.fragment.getActivity()).requestLogin(100, false);
    }
}
