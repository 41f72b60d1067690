package app.payment.ui;

import app.callback.ActionCallback;

/**
 * Presses back on the fragment's activity. This throws if the fragment is detached.
 */
public class BackAction implements ActionCallback {

    public final PaymentDetailFragment.DebitTask owner;

    public BackAction(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().onBackPressed();
    }

}
