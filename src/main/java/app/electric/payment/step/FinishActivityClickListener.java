/*
 * Click listener that closes the activity hosting the inquiry task's fragment, but only when that
 * fragment's isReady flag is set and it is attached to an activity.
 */
package app.electric.payment.step;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final ElectricBillFragment.InquireBillTask owner;

    public FinishActivityClickListener(ElectricBillFragment.InquireBillTask ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onClick(View view) {
        if (owner.fragment.isReady && owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }
}
