/*
 * Click listener that closes the host activity, but only when the InquireTask's owning
 * BillIdFragment was opened from a notification.
 */
package app.billing.inquire;

import android.view.View;

public class CloseActivityClickListener2 implements View.OnClickListener {
        public final BillIdFragment.InquireTask holder;

        public CloseActivityClickListener2(BillIdFragment.InquireTask holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The null check skips finish once the fragment is detached, because getActivity then
            // returns null.
            if (this.holder.owner.fromNotification && this.holder.owner.getActivity() != null) {
                this.holder.owner.getActivity().finish();
            }
        }
    }
