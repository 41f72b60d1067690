package app.payment.ui;

import app.callback.ActionCallback;

public class SafeBackAction implements ActionCallback {

    public final PaymentDetailFragment.DebitTask owner;

    public SafeBackAction(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Failures such as a detached fragment with no activity are ignored, so back becomes a
        // no-op.
        try {
            owner.fragment.getActivity().onBackPressed();
        } catch (Exception ex) {

        }
    }

}
