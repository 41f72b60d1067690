/*
 * Confirming does nothing. Cancelling passes the fragment captured at construction to
 * EditProfileNewFragment's static reloadFederations, so the federations of that same instance are
 * requested again.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel reloads the federations of an EditProfileNewFragment.
 */
public class EditProfileNewSaveListener implements ConfirmListener {

    public final EditProfileNewFragment editProfileNewFragment;

    public EditProfileNewSaveListener(EditProfileNewFragment fragment) {
        this.editProfileNewFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        EditProfileNewFragment.reloadFederations(editProfileNewFragment);
    }
}
