package app.payment.ui;

import app.callback.ActionCallback;

/**
 * Second back press for CreateTransactionTask. It needs an attached fragment, or it throws.
 */
public class NestedBackActionTwo implements ActionCallback {

    public final PaymentDetailFragment.CreateTransactionTask owner;

    public NestedBackActionTwo(PaymentDetailFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
