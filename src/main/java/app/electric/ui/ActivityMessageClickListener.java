/*
 * Click listener that sends the user to log in: a click takes the activity hosting the owning
 * RecentRemindFragment remind task's fragment and calls requestLogin(100, false) on it.
 */
package app.electric.ui;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityMessageClickListener implements View.OnClickListener {
    public final RecentRemindFragment.GetRemindTask owner;

    public ActivityMessageClickListener(RecentRemindFragment.GetRemindTask owner) { this.owner = owner; }

    /**
     * The cast is unchecked, so the fragment must be attached to a BaseActivity when the click
     * arrives.
     */
    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
