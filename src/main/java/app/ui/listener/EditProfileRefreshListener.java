/*
 * Confirm-dialog callback whose onCancel has the edit-profile activity's fragment refresh the
 * user's info; onConfirm is empty and has no effect.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileRefreshListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileRefreshListener(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.activity.fragment.refreshUserInfo();
    }
}
