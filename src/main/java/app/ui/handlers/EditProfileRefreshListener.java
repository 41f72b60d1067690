/*
 * On cancel of a confirmation, asks EditProfileNewFragment to reload the user info; confirming
 * does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * Refreshes the user info on cancel.
 */
public class EditProfileRefreshListener implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileRefreshListener(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        // Each cancel triggers a new refresh.
        fragment.refreshUserInfo();
    }
}
