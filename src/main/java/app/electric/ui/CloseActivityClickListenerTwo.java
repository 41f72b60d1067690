/*
 * Click listener that closes the hosting activity, but only when the owning inquiry task's
 * fragment has fromRemind set; otherwise the click does nothing.
 */
package app.electric.ui;

import android.view.View;

public class CloseActivityClickListenerTwo implements View.OnClickListener {
    public final EvnInquiryFragment.InquireElectricTask owner;

    public CloseActivityClickListenerTwo(EvnInquiryFragment.InquireElectricTask owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.fragment.fromRemind) {
            // The null check covers a fragment already detached from its activity when the click
            // arrives.
            if (owner.fragment.getActivity() != null) { owner.fragment.getActivity().finish(); }
        }
    }
}
