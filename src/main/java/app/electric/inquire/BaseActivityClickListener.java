/*
 * Click listener that asks the activity hosting the remind task's fragment to request login with
 * arguments 100 and false; that activity must be a BaseActivity.
 */
package app.electric.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActivityClickListener implements View.OnClickListener {
    public final RecentRemindFragment.RemindFetchTask host;
    @Override
    public void onClick(View v) {
        ((BaseActivity) host.fragment.getActivity()).requestLogin(100, false);
    }

    public BaseActivityClickListener(RecentRemindFragment.RemindFetchTask host) {
        this.host = host;
    }
}
