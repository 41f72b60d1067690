/*
 * When fired, asks the activity hosting the task's outer fragment to request login with arguments
 * 100 and false; that activity must be a BaseActivity or the cast throws.
 */
package app.electric.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityActionCallback implements app.callback.ActionCallback {
    public final RecentRemindFragment.RegisterMemberTask task;

    public BaseActivityActionCallback(RecentRemindFragment.RegisterMemberTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        ((BaseActivity) this.task.outer.getActivity()).requestLogin(100, false);
    }
}
