/*
 * ConfirmListener holding an EditProfileLocationHandler. Cancelling reloads provinces on that
 * handler's EditProfileNewFragment; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileAvatarCallback implements ConfirmListener {
    public final EditProfileLocationHandler owner;

    public EditProfileAvatarCallback(EditProfileLocationHandler owner) {
        this.owner = owner;
    }

    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        EditProfileNewFragment.reloadProvinces(owner.fragment);
    }
}
