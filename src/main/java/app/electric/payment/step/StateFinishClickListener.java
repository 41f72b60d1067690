/*
 * Closes the activity behind the bill inquiry task's fragment on click, but only when that
 * fragment's isReady flag is set.
 */
package app.electric.payment.step;

import android.view.View;

public class StateFinishClickListener implements View.OnClickListener {
    public final ElectricBillFragment.InquireBillTask host;
    public StateFinishClickListener(ElectricBillFragment.InquireBillTask host) { this.host = host; }

    /**
     * Finishes the host activity when the fragment is ready.
     */
    @Override
    public void onClick(View view) {
        // If isReady is false or getActivity returns null after detaching, the click does nothing.
        if (host.fragment.isReady && host.fragment.getActivity() != null) {
            host.fragment.getActivity().finish();
        }
    }
}
