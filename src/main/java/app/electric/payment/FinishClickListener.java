/*
 * Click handler that finishes the inquire task owner's host activity. It acts only while the
 * owner's busy flag is set and the owner still has an activity, since getActivity() returns null
 * after detach.
 */
package app.electric.payment;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final WaterBillFragment.InquireWaterTask task;

    public FinishClickListener(WaterBillFragment.InquireWaterTask inquireWaterTask) {
        task = inquireWaterTask;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (task.owner.busy && task.owner.getActivity() != null) {
            task.owner.getActivity().finish();
        }       }
}
