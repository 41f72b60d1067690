/*
 * On a click from WaterBillFragment's InquireWaterTask, finishes the host activity, but only when
 * the fragment's busy flag is true and it is attached; otherwise nothing happens.
 */
package app.electric.payment;

import android.view.View;

public class FinishActivityClickListener4 implements View.OnClickListener {
    public final WaterBillFragment.InquireWaterTask owner;

    public FinishActivityClickListener4(WaterBillFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.fragment.busy && this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().finish();
        }

    }
}
