/*
 * Click handler that finishes the activity hosting the task's fragment, but only while that
 * fragment's busy flag is set and an activity is still attached.
 */
package app.electric.payment;

import android.view.View;

public class CloseActivityClickListener implements View.OnClickListener {
    public final WaterBillFragment.InquireWaterTask fragmentRef;

    public CloseActivityClickListener(WaterBillFragment.InquireWaterTask fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onClick(View view) {
        if (fragmentRef.fragment.busy)
            if (fragmentRef.fragment.getActivity() != null)
                fragmentRef.fragment.getActivity().finish();
    }
}
