/*
 * Click listener that casts the owning task's fragment activity to BaseActivity and calls its
 * requestLogin with 100 and false.
 */
package app.billing.inquire;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class ActivityRetryClickListener implements View.OnClickListener {
    public final RecentRemindFragment.RecentListTask owner;

    public ActivityRetryClickListener(RecentRemindFragment.RecentListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) owner.fragment.getActivity()).requestLogin(100, false);
    }
}
