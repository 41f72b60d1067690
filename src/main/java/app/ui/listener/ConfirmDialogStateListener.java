/*
 * Mirrors the outcome of a profile confirmation dialog into ConfirmProfileActivity's public
 * isDialogCancelled flag: confirming clears it, and cancelling sets it and hides the activity's
 * progress dialog.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.ProfileConfirmDialog;

/**
 * Receives the {@link ProfileConfirmDialog} callbacks in
 * {@link ConfirmProfileActivity} and updates its cancellation flag.
 */
public class ConfirmDialogStateListener implements ProfileConfirmDialog.ProfileConfirmListener {

    public final ConfirmProfileActivity activity;

    public ConfirmDialogStateListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.isDialogCancelled = false;
    }

    @Override
    public void onCancel() {
        activity.isDialogCancelled = true;
        // Only the cancel path hides the progress dialog; confirming leaves it on screen.
        activity.hideProgressDialog();
    }
}
