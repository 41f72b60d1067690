/*
 * ConfirmListener that calls submitProfile on the fragment of the EditProfileNewActivity given at
 * construction when cancelled, and does nothing when confirmed.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback that saves the profile in EditProfileNewActivity.
 */
public class EditProfileSaveCallback implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileSaveCallback(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        activity.fragment.submitProfile();
    }
}
