/*
 * Action callback that makes the activity hosting a PostpaidInquireFragment check-bill task start
 * a login request.
 */
package app.billing.inquire;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.callback.ActionCallback;

public class BaseActivityMessageCallback implements ActionCallback {
    public final PostpaidInquireFragment.CheckBillTask checkBillTask;

    public BaseActivityMessageCallback(PostpaidInquireFragment.CheckBillTask checkBillTask) {
        this.checkBillTask = checkBillTask;
    }

    /**
     * Fails with ClassCastException unless the fragment is attached to a BaseActivity, since
     * requestLogin is only reached through that cast.
     */
    @Override
    public void onAction() {
        ((BaseActivity) this.checkBillTask.outer.getActivity()).requestLogin(100, false);
    }
}
