/*
 * Action callback that sends a back press to the activity hosting the fragment of its
 * CreateTransactionTask owner.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class OuterBackPressAltCallback implements ActionCallback {
    public final PaymentDetailFragment.CreateTransactionTask owner;

    public OuterBackPressAltCallback(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}
