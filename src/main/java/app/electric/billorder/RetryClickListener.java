/*
 * Confirm-button handler for RecentRemindFragment's session-error dialog; it reaches the owning
 * fragment through the task and asks its BaseActivity to log in with code 100.
 */
package app.electric.billorder;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryClickListener implements View.OnClickListener {
    public final RecentRemindFragment.LoadRemindTask task;

    public RetryClickListener(RecentRemindFragment.LoadRemindTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) this.task.getFragment().getActivity()).requestLogin(100, false);
    }
}
