package app.payment.ui;

import app.callback.ActionCallback;

/**
 * Finishes the whole host activity instead of going back one screen. It needs an attached
 * fragment.
 */
public class FinishAction implements ActionCallback {

    public final PaymentDetailFragment.InitLocalCardTask owner;

    public FinishAction(PaymentDetailFragment.InitLocalCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.fragment.getActivity().finish();
    }

}
