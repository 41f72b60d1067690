package app.payment.confirm;

import app.callback.ActionCallback;

/**
 * Acts as a back press on the host activity; it needs the fragment attached.
 */
public class BackCallbackY implements ActionCallback {
    public final PaymentFragment.PaymentTransactionTask owner;

    public BackCallbackY(PaymentFragment.PaymentTransactionTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
