package app.billpayment.fragment;

import app.callback.ActionCallback;

public class FragmentDismissAction implements ActionCallback {
    public final BillPaymentFragment.BillInquiryTask fragment;

    public FragmentDismissAction(BillPaymentFragment.BillInquiryTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Same rule as the finish action: opened from home and still attached to an activity.
        if (this.fragment.outer.fromHome && this.fragment.outer.getActivity() != null) {
            this.fragment.outer.getActivity().finish();
        }
    }
}
