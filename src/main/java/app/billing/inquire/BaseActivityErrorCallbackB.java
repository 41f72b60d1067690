/*
 * Action callback that makes the activity hosting a RecentBillFragment4 check-bill task start a
 * login request.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class BaseActivityErrorCallbackB implements ActionCallback {
    public final RecentBillFragment4.CheckBillTask task;

    public BaseActivityErrorCallbackB(RecentBillFragment4.CheckBillTask checkBillTask) {
        this.task = checkBillTask;
    }

    /**
     * The fragment's activity must be a BaseActivity; any other activity makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onAction() {
        ((BaseActivity) this.task.outer.getActivity()).requestLogin(100, false);
    }
}
