/*
 * Confirm-dialog callback whose onCancel calls the activity's static profile-submit accessor on
 * the held ConfirmProfileActivity; the confirm branch is left empty and does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileUpdateListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileUpdateListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessSubmitProfile(this.activity);
    }
}
