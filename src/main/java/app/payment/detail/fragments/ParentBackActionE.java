/*
 * Action callback that sends a back press to the activity of the CreateVisaTokenTask owner's
 * paymentDetail, so onAction acts like the system back key.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class ParentBackActionE implements ActionCallback {
    public final PaymentDetailFragment.CreateVisaTokenTask owner;

    public ParentBackActionE(PaymentDetailFragment.CreateVisaTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentDetail.getActivity().onBackPressed();
    }
}
