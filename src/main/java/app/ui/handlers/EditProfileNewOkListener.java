/*
 * Confirming does nothing. Cancelling passes the fragment captured at construction to
 * EditProfileNewFragment's static reloadYouthBranches, so the reload targets that same instance.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel reloads the youth branches of an EditProfileNewFragment.
 */
public class EditProfileNewOkListener implements ConfirmListener {

    public final EditProfileNewFragment editProfileFragment;

    public EditProfileNewOkListener(EditProfileNewFragment fragment) {
        this.editProfileFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        EditProfileNewFragment.reloadYouthBranches(editProfileFragment);
    }
}
