/*
 * Action callback that makes the activity hosting a RecentBillFragment3 check-bill task start a
 * login request.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class BaseActivityErrorCallback implements ActionCallback {
    public final RecentBillFragment3.CheckBillTask task;

    /**
     * Casts the fragment's activity to BaseActivity, so that activity must be a BaseActivity or
     * the cast throws ClassCastException.
     */
    @Override
    public void onAction() {
        ((BaseActivity) this.task.outer.getActivity()).requestLogin(100, false);
    }

    public BaseActivityErrorCallback(RecentBillFragment3.CheckBillTask checkBillTask) {
        this.task = checkBillTask;
    }
}
