/*
 * Confirm-dialog listener for ConfirmProfileActivity in which confirm is a no-op and cancel calls
 * accessLoadYouthLevel1 on the held activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileRetryDialogListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileRetryDialogListener(ConfirmProfileActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // nothing
    }

    @Override
    public void onCancel() {
        // Cancel is the only path in this listener that starts this load.
        ConfirmProfileActivity.accessLoadYouthLevel1(activity);
    }
}
