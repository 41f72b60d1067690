package app.payment.ui;

import app.callback.ActionCallback;

/**
 * Another PaymentTokenTask back press. It throws if the fragment has no activity.
 */
public class NestedBackActionFour implements ActionCallback {

    public final PaymentDetailFragment.PaymentTokenTask owner;

    public NestedBackActionFour(PaymentDetailFragment.PaymentTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
