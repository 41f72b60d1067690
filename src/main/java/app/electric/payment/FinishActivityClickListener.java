/*
 * On a click from WaterInquiryFragment's InquireWaterTask, finishes the host activity, but only
 * when the fragment's fromRemind flag is set and it is still attached; otherwise the click is
 * ignored.
 */
package app.electric.payment;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final WaterInquiryFragment.InquireWaterTask owner;

    public FinishActivityClickListener(WaterInquiryFragment.InquireWaterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.fragment.fromRemind && this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().finish();
        }

    }

}
