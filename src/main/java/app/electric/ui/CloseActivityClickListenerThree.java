/*
 * Click listener that closes the hosting activity, but only when the owning inquiry task's
 * fragment has pending set; otherwise the click does nothing.
 */
package app.electric.ui;

import android.view.View;

public class CloseActivityClickListenerThree implements View.OnClickListener {
    public final RecentRemindFragment.InquireElectricTask owner;

    public CloseActivityClickListenerThree(RecentRemindFragment.InquireElectricTask owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.fragment.pending) {
            // The null check covers a fragment already detached from its activity when the click
            // arrives.
            if (owner.fragment.getActivity() != null) { owner.fragment.getActivity().finish(); }
        }
    }
}
