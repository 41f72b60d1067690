/*
 * On click, closes the hosting activity, but only when the owning task's fragment has
 * finishAllowed set and is still attached to an activity.
 */
package app.ui.electric;

import android.view.View;

public class FinishClickListener2 implements View.OnClickListener {
    private final ElectricInquiryFragment.InquiryTask owner;

    public FinishClickListener2(ElectricInquiryFragment.InquiryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.fragment.finishAllowed && owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().finish();
        }
    }
}
