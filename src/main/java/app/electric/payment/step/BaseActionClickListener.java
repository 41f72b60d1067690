/*
 * Sends a login request to the activity behind the recent-remind task's fragment, cast to
 * BaseActivity, when the bound view is clicked.
 */
package app.electric.payment.step;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class BaseActionClickListener implements View.OnClickListener {
    /**
     * The fragment must be attached to a BaseActivity at click time, otherwise the cast or call
     * throws.
     */
    public final ElectricBillFragment.RecentRemindTask host;
    public BaseActionClickListener(ElectricBillFragment.RecentRemindTask host) { this.host = host; }

    /**
     * Requests login through the parent activity.
     */
    @Override
    public void onClick(View view) {
        ((BaseActivity) host.fragment.getActivity()).requestLogin(100, false);
    }
}
