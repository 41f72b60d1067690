package app.billpayment.fragment;

import app.callback.ActionCallback;

public class FragmentFinishAction implements ActionCallback {
    public final BillPaymentFragment.BillInquiryTask fragment;

    public FragmentFinishAction(BillPaymentFragment.BillInquiryTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // Finishes the host activity only if opened from home and still attached.
        if (this.fragment.outer.fromHome && this.fragment.outer.getActivity() != null) {
            this.fragment.outer.getActivity().finish();
        }
    }
}
