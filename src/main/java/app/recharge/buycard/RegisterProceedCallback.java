/*
 * Action callback tied to an AutoPayListFragment.RegisterTask: firing it casts the fragment's host
 * activity to BaseActivity and calls requestLogin(100, false), so the host must extend
 * BaseActivity.
 */
package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class RegisterProceedCallback implements ActionCallback {
    public final AutoPayListFragment.RegisterTask owner;

    public RegisterProceedCallback(AutoPayListFragment.RegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
