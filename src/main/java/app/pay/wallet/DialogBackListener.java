package app.pay.wallet;

import app.callback.ActionCallback;
/**
 * Dialog action that navigates back from the create-transaction task's activity.
 */
public class DialogBackListener implements ActionCallback {
    /**
     * Supplies the activity; its fragment must still be attached when the action fires.
     */
    public final PaymentDetailFragment.CreateTransactionTask otpHost;

    public DialogBackListener(PaymentDetailFragment.CreateTransactionTask otpHost) {
        this.otpHost = otpHost;
    }
    /**
     * Uses the activity's back handling, so it pops the back stack like the system Back key.
     */
    @Override
    public void onAction() {
        otpHost.fragment.getActivity().onBackPressed();
    }
}
