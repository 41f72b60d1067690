package app.billpayment.fragment;

import p.f.a.a.k.a;

/**
 * Finishes the owning fragment's activity when a() runs, but only if activityFlag is set.
 */
public class FinishActivityCallbackB implements a {
    public final BillPaymentFragment.BillInquiryTask owner;

    public FinishActivityCallbackB(BillPaymentFragment.BillInquiryTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Close the host screen only when the fragment asks for it
        if (owner.fragment.activityFlag && owner.fragment.getActivity() != null) {
            // getActivity() returns null once the fragment is detached, so the check above guards
            // this call.
            owner.fragment.getActivity().finish();
        }
    }
}
