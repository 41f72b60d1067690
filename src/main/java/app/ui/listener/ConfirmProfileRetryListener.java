/*
 * Dialog callback for ConfirmProfileActivity: confirming does nothing, and cancelling calls
 * reloadUserInfo on the held activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileRetryListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileRetryListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        activity.reloadUserInfo();
    }
}
