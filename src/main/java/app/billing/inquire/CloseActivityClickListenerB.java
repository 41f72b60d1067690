/*
 * Click listener that finishes the host activity when the owning BillIdFragment has its
 * fromNotification flag set.
 */
package app.billing.inquire;

import android.view.View;

public class CloseActivityClickListenerB implements View.OnClickListener {
    public final BillIdFragment.InquireTask holder;

    public CloseActivityClickListenerB(BillIdFragment.InquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null for a detached fragment, so the check avoids a
        // NullPointerException on finish.
        if (this.holder.owner.fromNotification && this.holder.owner.getActivity() != null) {
            this.holder.owner.getActivity().finish();
        }
    }
}
