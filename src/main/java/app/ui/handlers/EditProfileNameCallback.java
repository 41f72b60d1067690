/*
 * ConfirmListener for EditProfileNewFragment. Cancelling calls reloadFederationBranches on the
 * held fragment; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileNameCallback implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileNameCallback(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        EditProfileNewFragment.reloadFederationBranches(fragment);
    }
}
