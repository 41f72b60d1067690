/*
 * Confirming does nothing. Cancelling passes the fragment captured at construction to
 * EditProfileNewFragment's static reloadSubBranches, so the sub-branch list of that same instance
 * is requested again.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel reloads the sub branches of an EditProfileNewFragment.
 */
public class EditProfileNewRetryListener implements ConfirmListener {

    public final EditProfileNewFragment editProfileNewFragment;

    public EditProfileNewRetryListener(EditProfileNewFragment fragment) {
        this.editProfileNewFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        EditProfileNewFragment.reloadSubBranches(editProfileNewFragment);
    }
}
