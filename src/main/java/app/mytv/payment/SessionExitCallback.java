package app.mytv.payment;

import app.callback.ActionCallback;

/**
 * "Skip" on the session-expired dialog of the payment screen: the payment screen closes.
 */
public class SessionExitCallback implements ActionCallback {
    public final PaymentDetailFragment fragment;

    public SessionExitCallback(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
