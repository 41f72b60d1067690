/*
 * When the action fires, asks the activity behind the adapter's outer fragment to handle a back
 * press, as if back were pressed.
 */
package app.payment.result2;

import app.core.otp.ActionCallback;

public class BackPressCallbackR implements ActionCallback {
    public final PaymentFragment.NestedTransactionAdapter fragment;

    public BackPressCallbackR(PaymentFragment.NestedTransactionAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.outer.getActivity().onBackPressed();
    }
}
