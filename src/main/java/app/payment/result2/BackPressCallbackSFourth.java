/*
 * Another callback with the same effect: its action calls onBackPressed on the activity owning the
 * task's outer fragment.
 */
package app.payment.result2;

import app.core.otp.ActionCallback;

public class BackPressCallbackSFourth implements ActionCallback {
    public final PaymentFragment.WalletTask fragment;

    public BackPressCallbackSFourth(PaymentFragment.WalletTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.outer.getActivity().onBackPressed();
    }
}
