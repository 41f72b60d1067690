/*
 * Confirm-dialog listener for EditProfileFragment. Confirm does nothing, and cancel calls the
 * fragment's dialogAndLoadToken, so the negative button is the one that acts.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileAltCallback implements ConfirmListener {
    public final EditProfileFragment profileFragment;

    public EditProfileAltCallback(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        profileFragment.dialogAndLoadToken();
    }
}
