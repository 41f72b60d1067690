package app.payment.confirm;

import app.callback.ActionCallback;

/**
 * Acts as a back press on the host activity; it needs the fragment attached.
 */
public class BackCallback implements ActionCallback {
    public final PaymentFragment.CreateTransactionTask owner;

    public BackCallback(PaymentFragment.CreateTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
