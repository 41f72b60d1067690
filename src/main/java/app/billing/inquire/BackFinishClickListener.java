/*
 * Click handler for the bill-id inquiry task that closes the fragment's activity only when the
 * fragment's fromNotification flag is set.
 */
package app.billing.inquire;

import android.view.View;

public class BackFinishClickListener implements View.OnClickListener {
    public final BillIdFragment.InquireTask parent;

    public BackFinishClickListener(BillIdFragment.InquireTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        BillIdFragment billIdFragment = this.parent.fragment;
        // Any other click, or a fragment with no activity, is ignored.
        if (billIdFragment.fromNotification && billIdFragment.getActivity() != null) {
            this.parent.fragment.getActivity().finish();
        }
    }
}
