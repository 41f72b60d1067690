package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for edit profile UI interactions.
 */
public class EditProfileCallback implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileCallback(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirm action - no specific handling needed
    }

    @Override
    public void onCancel() {
        // Only onCancel acts, reloading the profile; onConfirm leaves the screen as it is.
        activity.fragment.refreshUserInfo();
    }
}
