package app.pay.wallet;

import app.callback.ActionCallback;
/**
 * Dialog action that navigates back from the debit task's activity.
 */
public class BackClickListener implements ActionCallback {
    /**
     * Supplies the activity; its fragment must still be attached when the action fires.
     */
    public final PaymentDetailFragment.DebitTask activityHost;

    public BackClickListener(PaymentDetailFragment.DebitTask activityHost) {
        this.activityHost = activityHost;
    }
    /**
     * Uses the activity's back handling, so it pops the back stack like the system Back key.
     */
    @Override
    public void onAction() {
        activityHost.fragment.getActivity().onBackPressed();
    }
}
