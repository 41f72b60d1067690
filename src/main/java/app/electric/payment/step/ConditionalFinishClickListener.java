/*
 * Closes the activity behind the water inquiry task's fragment on click, but only when that
 * fragment's fromRemind flag is set.
 */
package app.electric.payment.step;
import app.electric.payment.WaterInquiryFragment;

import android.view.View;

public class ConditionalFinishClickListener implements View.OnClickListener {
    public final WaterInquiryFragment.InquireWaterTask host;
    public ConditionalFinishClickListener(WaterInquiryFragment.InquireWaterTask host) { this.host = host; }

    /**
     * Finishes the host activity when the fragment's flag is set.
     */
    @Override
    public void onClick(View view) {
        // If fromRemind is false or the fragment is detached and getActivity returns null, the
        // click does nothing.
        if (host.fragment.fromRemind && host.fragment.getActivity() != null) {
            host.fragment.getActivity().finish();
        }
    }
}
