/*
 * Maps onAction to a back press on the activity of the wallet task's paymentFragment; getActivity
 * must return non-null when called.
 */
package app.payment.confirm;

import app.callback.ActionCallback;
import app.payment.result2.PaymentFragment;

public class BackCallbackX implements ActionCallback {
    public final PaymentFragment.WalletTask owner;

    public BackCallbackX(PaymentFragment.WalletTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentFragment.getActivity().onBackPressed();
    }
}
