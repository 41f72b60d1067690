/*
 * Same as FinishActivityCallbackA: firing the action calls finish on the host activity of the
 * outer fragment.
 */
package app.payment.result2;

import app.core.otp.ActionCallback;

public class FinishActivityCallbackB implements ActionCallback {
    public final PaymentFragment.WalletTask activity;

    public FinishActivityCallbackB(PaymentFragment.WalletTask activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.outer.getActivity().finish();
    }
}
