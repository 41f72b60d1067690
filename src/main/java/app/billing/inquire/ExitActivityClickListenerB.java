/*
 * Click listener that closes the host activity when the owning RecentRemindFragment's
 * paymentPending flag is true.
 */
package app.billing.inquire;

import android.view.View;

public class ExitActivityClickListenerB implements View.OnClickListener {
    public final RecentRemindFragment.InquireTask holder;

    public ExitActivityClickListenerB(RecentRemindFragment.InquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
            // Both conditions must hold; a detached fragment returns a null activity, so finish is
            // skipped then.
            if(this.holder.owner.paymentPending && this.holder.owner.getActivity() != null){
                this.holder.owner.getActivity().finish();
            }

    }
}
