/*
 * On click, asks the RecentRemindTask's fragment's activity to log in again via requestLogin(100,
 * false); the host activity must be a BaseActivity for the cast to succeed.
 */
package app.ui.electric;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class RecentRetryClickListener implements View.OnClickListener {
    public final ElectricInquiryFragment.RecentRemindTask task;

    public RecentRetryClickListener(ElectricInquiryFragment.RecentRemindTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) task.fragment.getActivity())
                .requestLogin(100, false);
    }
}
