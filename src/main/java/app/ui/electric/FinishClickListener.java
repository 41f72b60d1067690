/*
 * Click handler that holds an InquiryTask and, on click, finishes the task's fragment's activity
 * only when finishAllowed is true and the fragment is still attached to an activity.
 */
package app.ui.electric;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
    public final ElectricInquiryFragment.InquiryTask task  ;

    public FinishClickListener(ElectricInquiryFragment.InquiryTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        ElectricInquiryFragment fragment = task.fragment;
        if (fragment.finishAllowed && fragment.getActivity() != null) {
            task.fragment.getActivity().finish();
        }
    }

}
