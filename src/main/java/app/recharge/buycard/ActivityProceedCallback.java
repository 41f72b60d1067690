/*
 * Action callback bound to an AutoPayListFragment.ReceiverLoadTask: firing it casts the host
 * activity of the task's fragment to BaseActivity and calls requestLogin(100, false), so that host
 * must extend BaseActivity or the cast throws.
 */
package app.recharge.buycard;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class ActivityProceedCallback implements ActionCallback {
    public final AutoPayListFragment.ReceiverLoadTask owner;

    public ActivityProceedCallback(AutoPayListFragment.ReceiverLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
