/*
 * On click, asks the host activity of the load task's fragment to start a login by calling
 * requestLogin with 100 and false.
 */
package app.remind.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class RefreshActivityClickListener implements View.OnClickListener {
    public final RemindListFragment.LoadRemindTask owner;

    public RefreshActivityClickListener(RemindListFragment.LoadRemindTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) owner.fragment.getActivity();
        activity.requestLogin(100, false);
    }
}
