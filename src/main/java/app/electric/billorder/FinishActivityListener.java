/*
 * Listener for the zero-amount dialog that closes the activity hosting the inquiry task's
 * fragment.
 */
package app.electric.billorder;

import android.view.View;

import app.electric.billorder.ElectricInquiryFragment.InquiryTask;

public class FinishActivityListener implements View.OnClickListener {
    public final InquiryTask inquiryTask;

    public FinishActivityListener(InquiryTask inquiryTask) {
        this.inquiryTask = inquiryTask;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the click then does nothing.
        if (inquiryTask.fragment.getActivity() != null) {
            inquiryTask.fragment.getActivity().finish();
        }
    }
}
