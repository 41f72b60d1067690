package app.payment.ui;

import app.callback.ActionCallback;

/**
 * Back press used by CreateTransactionTask. The fragment must still have its activity.
 */
public class NestedBackAction implements ActionCallback {

    public final PaymentDetailFragment.CreateTransactionTask owner;

    public NestedBackAction(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
