/*
 * Confirm-dialog listener whose cancel action calls refreshStudentDistricts on
 * EditProfileFragment, while confirm does nothing, so the negative button triggers the reload.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileCallback implements ConfirmListener {
    public final EditProfileFragment profileFragment;

    public EditProfileCallback(EditProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        profileFragment.refreshStudentDistricts();
    }
}
