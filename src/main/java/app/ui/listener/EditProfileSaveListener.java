/*
 * Submission is delegated to activity.fragment, which is read when onConfirm runs rather than when
 * the listener is built, so the fragment must be set by the time the user confirms.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * ConfirmListener for EditProfileNewActivity:
 *   - onCancel() : no-op
 *   - onConfirm() : saves the profile
 */
public class EditProfileSaveListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileSaveListener(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        activity.fragment.submitProfile();
    }
}
