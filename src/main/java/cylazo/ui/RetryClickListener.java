/*
 * Click handler that asks the BaseActivity host of the task's enclosing fragment to start login
 * with request code 100, matching the history page's logged-out button.
 */
package cylazo.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryClickListener implements View.OnClickListener {

    public final CylaZoHistoryFragment.RecentTask task;

    public RetryClickListener(CylaZoHistoryFragment.RecentTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity)task.fragment.getActivity()).requestLogin(100, false);
    }

}
