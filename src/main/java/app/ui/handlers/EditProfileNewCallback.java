/*
 * Confirm-dialog listener for EditProfileNewFragment. Confirm does nothing, and cancel reloads the
 * youth-union data through the fragment's static reloadYouthUnions helper.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileNewCallback implements ConfirmListener {
    public final EditProfileNewFragment profileFragment;

    public EditProfileNewCallback(EditProfileNewFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        EditProfileNewFragment.reloadYouthUnions(profileFragment);
    }
}
