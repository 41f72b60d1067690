/*
 * ConfirmListener for an EditProfileNewFragment that acts only on cancel, passing the fragment to
 * the static EditProfileNewFragment.reloadWards. onConfirm is empty, so confirming leaves the
 * fragment untouched.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileNewLogoutCallback implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileNewLogoutCallback(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    // region ConfirmListener
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        EditProfileNewFragment.reloadWards(fragment);
    }
    // endregion
}
