/*
 * Confirm-dialog listener whose cancel handler calls requestFederationBranches on the
 * EditProfileNewActivity fragment; confirm has no effect.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileDiscardDialogListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileDiscardDialogListener(EditProfileNewActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // nothing
    }

    @Override
    public void onCancel() {
        // Same call as the cancel in EditProfileAltLocationDialogListener, but this listener holds
        // the activity directly instead of a handler.
        activity.fragment.requestFederationBranches();
    }
}
