package app.billpayment.fragment;

import app.callback.ActionCallback;

/**
 * Finishes the owning fragment's activity when a() runs, but only if activityFlag is set.
 */
public class FinishActivityCallbackC implements ActionCallback {
    public final BillPaymentFragment.BillInquiryTask owner;

    public FinishActivityCallbackC(BillPaymentFragment.BillInquiryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Close the host screen only when the fragment asks for it
        if (owner.fragment.activityFlag && owner.fragment.getActivity() != null) {
            // getActivity() returns null once the fragment is detached, so the check above guards
            // this call.
            owner.fragment.getActivity().finish();
        }
    }
}
