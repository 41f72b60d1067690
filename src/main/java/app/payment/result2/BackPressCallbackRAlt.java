package app.payment.result2;

import app.core.otp.ActionCallback;

/**
 * Dialog action that goes back, the same as BackPressCallbackR.
 */
public class BackPressCallbackRAlt implements ActionCallback {
    public final CreateTransactionTask fragment;

    public BackPressCallbackRAlt(CreateTransactionTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.outer.getActivity().onBackPressed();
    }
}
