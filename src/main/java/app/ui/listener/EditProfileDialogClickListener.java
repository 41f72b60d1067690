/*
 * Confirm-dialog listener for EditProfileNewActivity in which confirm does nothing and cancel
 * calls requestFederations on the activity's fragment.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileDialogClickListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileDialogClickListener(EditProfileNewActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // không xử lý
    }

    @Override
    public void onCancel() {
        // activity.fragment must be set by the time cancel fires.
        activity.fragment.requestFederations();
    }
}
