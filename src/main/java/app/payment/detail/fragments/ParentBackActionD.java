/*
 * Behaves exactly like ParentBackActionC: onAction calls onBackPressed on the activity reached
 * through the CreateTransactionTask owner's paymentDetail.
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class ParentBackActionD implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public ParentBackActionD(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentDetail.getActivity().onBackPressed();
    }
}
