/*
 * Confirm-dialog listener for ConfirmProfileActivity whose cancel handler submits the profile
 * through accessSubmitProfile; its confirm handler is empty.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileSubmitDialogListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileSubmitDialogListener(ConfirmProfileActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // nothing
    }

    @Override
    public void onCancel() {
        // Submission runs on cancel, not on confirm.
        ConfirmProfileActivity.accessSubmitProfile(activity);
    }
}
