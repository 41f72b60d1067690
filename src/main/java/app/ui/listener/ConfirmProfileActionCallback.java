/*
 * ConfirmListener whose confirm action does nothing and whose cancel action calls reloadUserInfo
 * on the ConfirmProfileActivity given at construction.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback that reloads the profile in ConfirmProfileActivity.
 */
public class ConfirmProfileActionCallback implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileActionCallback(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        activity.reloadUserInfo();
    }
}
