/*
 * ConfirmListener for EditProfileNewFragment. Cancelling calls reloadStudentsAssociation on the
 * held fragment; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfilePhoneCallback implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfilePhoneCallback(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        EditProfileNewFragment.reloadStudentsAssociation(fragment);
    }
}
