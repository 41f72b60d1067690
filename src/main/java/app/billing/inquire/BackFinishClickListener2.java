/*
 * Click handler that finishes the recent-remind fragment's activity when that fragment's
 * paymentPending flag is true.
 */
package app.billing.inquire;

import android.view.View;

public class BackFinishClickListener2 implements View.OnClickListener {
    public final RecentRemindFragment.InquireTask parent;

    public BackFinishClickListener2(RecentRemindFragment.InquireTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        RecentRemindFragment recentRemindFragment = this.parent.fragment;
        // The activity null check stops a click on a detached fragment from throwing; with
        // paymentPending false the click does nothing.
        if (recentRemindFragment.paymentPending && recentRemindFragment.getActivity() != null) {
            this.parent.fragment.getActivity().finish();
        }
    }
}
