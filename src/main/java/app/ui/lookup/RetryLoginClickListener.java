/*
 * Confirm action for the dialog shown after the history load marks the session logged out: asks
 * the activity of the task's fragment, which must be a BaseActivity, to start login.
 */
package app.ui.lookup;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class RetryLoginClickListener implements View.OnClickListener{

    public final RemindHistoryFragment.HistoryLoadTask task;

    public RetryLoginClickListener( RemindHistoryFragment.HistoryLoadTask task){
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        ((BaseActivity)task.fragment.getActivity()).requestLogin(100, false);
    }
}
