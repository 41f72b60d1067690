/*
 * Confirm-dialog callback whose onCancel calls submitProfile on the edit-profile activity's
 * current fragment, as EditProfileSubmitListener does; onConfirm is empty.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileUpdateListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileUpdateListener(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.activity.fragment.submitProfile();
    }
}
