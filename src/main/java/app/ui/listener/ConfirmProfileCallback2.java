/*
 * Confirm-dialog listener for the confirm-profile screen: the cancel path calls the activity's
 * static accessRefreshTokenAndSubmit helper, and the confirm path does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileCallback2 implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileCallback2(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessRefreshTokenAndSubmit(activity);
    }
}
