/*
 * Confirming does nothing. Cancelling calls refreshUserInfo on the edit-profile fragment captured
 * at construction, which is never null-checked or replaced.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel refreshes the user info on EditProfileFragment.
 */
public class EditProfileFragmentListener implements ConfirmListener {

    public final EditProfileFragment editProfileFragment;

    public EditProfileFragmentListener(EditProfileFragment fragment) {
        this.editProfileFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        editProfileFragment.refreshUserInfo();
    }
}
