package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityLaunchClickListener implements View.OnClickListener {
    public final RecentRemindTask task;

    public ActivityLaunchClickListener(final RecentRemindTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final View view) {
        ((BaseActivity) task.owner.getActivity()).requestLogin(100, false);
    }
}
