/*
 * Action callback that sends the user to log in: perform() takes the activity hosting the owning
 * EvnInquiryFragment register-package task's fragment and calls requestLogin(100, false) on it.
 */
package app.electric.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.common.callback.ActionCallback;

public class ActivityMessageActionTwo implements ActionCallback {
    public final EvnInquiryFragment.RegisterPackageTask owner;

    public ActivityMessageActionTwo(EvnInquiryFragment.RegisterPackageTask owner) { this.owner = owner; }

    /**
     * The cast is unchecked, so the fragment must be attached to a BaseActivity when perform()
     * runs.
     */
    @Override
    public void perform() {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
