/*
 * Another CreateVisaTokenTask callback whose onAction calls onBackPressed on the activity that
 * owner.paymentDetail.getActivity() returns.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class ParentBackActionH implements ActionCallback {
    public final PaymentDetailFragment.CreateVisaTokenTask owner;

    public ParentBackActionH(PaymentDetailFragment.CreateVisaTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentDetail.getActivity().onBackPressed();
    }
}
