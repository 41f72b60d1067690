package app.payment.ui;

import app.callback.ActionCallback;

/**
 * Back press used by PaymentTokenTask. The fragment must still have its activity.
 */
public class NestedBackActionThree implements ActionCallback {

    public final PaymentDetailFragment.PaymentTokenTask owner;

    public NestedBackActionThree(PaymentDetailFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
