/*
 * Click handler that casts the owner fragment's activity of the stored task to BaseActivity and
 * calls requestLogin with the fixed arguments 100 and false.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityLaunchClickListener implements View.OnClickListener {
    public final RecentBillFragment4.RecentRemindTask task;

    public ActivityLaunchClickListener(final RecentBillFragment4.RecentRemindTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final View view) {
        ((BaseActivity) task.owner.getActivity()).requestLogin(100, false);
    }
}
