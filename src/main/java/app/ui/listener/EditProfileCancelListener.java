/*
 * Dialog callback for EditProfileNewActivity that ignores confirm. On cancel it asks the
 * activity's fragment to run requestSubBranches again, so fragment must be set by then.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileCancelListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileCancelListener(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        activity.fragment.requestSubBranches();
    }
}
