/*
 * Callback that finishes the host activity of the task's fragment, only when its fromHome flag is
 * set.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class FragmentFinishAction implements ActionCallback {
    public final BillInputFragment.BillInquiryTask fragment;

    public FragmentFinishAction(BillInputFragment.BillInquiryTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // A detached fragment returns null from getActivity(), so nothing is finished then.
        if (this.fragment.fragment.fromHome && this.fragment.fragment.getActivity() != null) {
            this.fragment.fragment.getActivity().finish();
        }
    }
}
