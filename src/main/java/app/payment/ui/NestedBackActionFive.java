package app.payment.ui;

import app.callback.ActionCallback;

/**
 * PaymentTokenTask back press. It needs an attached fragment, or getActivity is null.
 */
public class NestedBackActionFive implements ActionCallback {

    public final PaymentDetailFragment.PaymentTokenTask owner;

    public NestedBackActionFive(PaymentDetailFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
