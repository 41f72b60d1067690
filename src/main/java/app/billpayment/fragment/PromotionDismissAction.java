/*
 * Dialog action tied to a bill inquiry task. When that task's fragment was opened from home and
 * its activity is still attached, the action finishes the hosting activity; otherwise it does
 * nothing.
 */
package app.billpayment.fragment;

import app.callback.ActionCallback;

public class PromotionDismissAction implements ActionCallback {
    public final BillInputFragment.BillInquiryTask owner;

    public PromotionDismissAction(BillInputFragment.BillInquiryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        if (owner.fragment.fromHome){
            if (owner.fragment.getActivity() != null) {
                owner.fragment.getActivity().finish();
            }

        }

    }

}
