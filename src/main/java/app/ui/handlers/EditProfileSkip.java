/*
 * Confirm listener for the edit profile screen: cancelling calls refreshWardsByDistrict on the
 * fragment, and confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileSkip implements ConfirmListener {
    public final EditProfileFragment fragment;

    public EditProfileSkip(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        fragment.refreshWardsByDistrict();
    }
}
