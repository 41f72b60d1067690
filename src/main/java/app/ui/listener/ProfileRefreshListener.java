/*
 * Confirm-dialog listener for ProfileNewActivity: confirming calls loadUserInfo on the held
 * activity, while cancelling does nothing and leaves the shown user info as it is.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Reloads the user info on confirm.
 */
public class ProfileRefreshListener implements ConfirmListener {
    public final ProfileNewActivity activity;

    public ProfileRefreshListener(ProfileNewActivity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        activity.loadUserInfo();
    }
}
