/*
 * Retry listener that EditProfileLocationCallback3 builds for the "-999" status: on confirm it
 * takes the activity from that callback and calls accessLoadEthnicities, while cancel does
 * nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Dialog callback that reloads the locations of the owner's ConfirmProfileActivity.
 */
public class EditProfileLocationActionListener implements ConfirmListener {
    public final EditProfileLocationCallback3 owner;

    public EditProfileLocationActionListener(EditProfileLocationCallback3 owner) { this.owner = owner; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        ConfirmProfileActivity.accessLoadEthnicities(owner.activity);
    }
}
