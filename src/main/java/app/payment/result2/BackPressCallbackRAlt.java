/*
 * Same behaviour as BackPressCallbackR: on action, the activity holding the adapter's outer
 * fragment handles a back press.
 */
package app.payment.result2;

import app.core.otp.ActionCallback;

public class BackPressCallbackRAlt implements ActionCallback {
    public final PaymentFragment.NestedTransactionAdapter fragment;

    public BackPressCallbackRAlt(PaymentFragment.NestedTransactionAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.outer.getActivity().onBackPressed();
    }
}
