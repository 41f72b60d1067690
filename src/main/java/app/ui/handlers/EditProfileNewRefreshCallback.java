/*
 * ConfirmListener for an EditProfileNewFragment that acts only on cancel, handing the fragment to
 * the static EditProfileNewFragment.resubmitProfile. onConfirm is empty, so confirming triggers
 * nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileNewRefreshCallback implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileNewRefreshCallback(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    // region ConfirmListener
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        EditProfileNewFragment.resubmitProfile(fragment);
    }
    // endregion
}
