/*
 * On action, forwards a back press to the activity that holds the fragment of its
 * CreateTransactionTask owner.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class OuterBackPressCallback implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public OuterBackPressCallback(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
