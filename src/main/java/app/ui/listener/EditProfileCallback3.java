/*
 * Confirm-dialog listener for the edit-profile screen: cancel asks the activity's fragment to
 * refresh the login token, and confirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileCallback3 implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileCallback3(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.fragment.refreshLoginToken();
    }
}
