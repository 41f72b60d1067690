/*
 * Callback that finishes the fragment's host activity, but only when the fragment's fromHome flag
 * is set.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class FragmentDismissAction implements ActionCallback {
    public final BillInputFragment.BillInquiryTask fragment;

    public FragmentDismissAction(BillInputFragment.BillInquiryTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The getActivity() check skips a detached fragment, which has no host activity to finish.
        if (this.fragment.fragment.fromHome && this.fragment.fragment.getActivity() != null) {
            this.fragment.fragment.getActivity().finish();
        }
    }
}
