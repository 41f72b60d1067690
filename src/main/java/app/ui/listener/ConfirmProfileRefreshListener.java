/*
 * Confirm-dialog callback that asks the held ConfirmProfileActivity to reload the user's info when
 * onCancel fires; onConfirm is empty, so only the cancel branch has an effect.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileRefreshListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileRefreshListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.activity.reloadUserInfo();
    }
}
