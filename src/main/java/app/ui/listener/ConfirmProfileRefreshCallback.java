/*
 * Confirm-dialog listener for the confirm-profile screen whose cancel path reloads the user's info
 * on the activity; confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileRefreshCallback implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileRefreshCallback(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.loadUserInfo();
    }
}
