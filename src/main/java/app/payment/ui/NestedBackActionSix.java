package app.payment.ui;

import app.callback.ActionCallback;

/**
 * PaymentTokenTask back press. The fragment's activity must exist when execute runs.
 */
public class NestedBackActionSix implements ActionCallback {

    public final PaymentDetailFragment.PaymentTokenTask owner;

    public NestedBackActionSix(PaymentDetailFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
