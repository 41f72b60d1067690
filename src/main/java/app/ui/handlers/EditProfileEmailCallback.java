/*
 * ConfirmListener for EditProfileNewFragment. Cancelling calls reloadFederationUnits on the held
 * fragment; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileEmailCallback implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileEmailCallback(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        EditProfileNewFragment.reloadFederationUnits(fragment);
    }
}
