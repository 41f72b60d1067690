/*
 * Click listener that finishes the host activity only while the InquireTask's owning
 * RecentRemindFragment has paymentPending set.
 */
package app.billing.inquire;

import android.view.View;

public class ExitActivityClickListener implements View.OnClickListener {
    public final RecentRemindFragment.InquireTask holder;

    public ExitActivityClickListener(RecentRemindFragment.InquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The activity check avoids calling finish on null after the fragment has been detached.
        if (this.holder.owner.paymentPending && this.holder.owner.getActivity() != null) {
            this.holder.owner.getActivity().finish();
        }
    }
}
