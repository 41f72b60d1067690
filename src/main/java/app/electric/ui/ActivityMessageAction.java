/*
 * Action callback that sends the user to log in: perform() takes the activity hosting the owning
 * RecentRemindFragment check-bill task's fragment and calls requestLogin(100, false) on it.
 */
package app.electric.ui;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.common.callback.ActionCallback;

public class ActivityMessageAction implements ActionCallback {
    public final RecentRemindFragment.CheckBillTask owner;

    public ActivityMessageAction(RecentRemindFragment.CheckBillTask owner) { this.owner = owner; }

    /**
     * The activity is cast without a check, so the fragment must be attached to a BaseActivity
     * when this runs.
     */
    @Override
    public void perform() {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
