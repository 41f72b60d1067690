/*
 * Action callback that sends a back press to the activity of the CreateTransactionTask owner's
 * paymentDetail, so onAction acts like the system back key.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class ParentBackActionC implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public ParentBackActionC(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentDetail.getActivity().onBackPressed();
    }
}
