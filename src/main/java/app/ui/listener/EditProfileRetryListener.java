/*
 * Dialog callback for EditProfileNewActivity: confirm is a no-op, and cancel re-runs
 * requestStudentsAssociation on the activity's fragment, which must not be null.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileRetryListener implements ConfirmListener {
    public final EditProfileNewActivity activity;
    public EditProfileRetryListener(EditProfileNewActivity activity) { this.activity = activity; }
    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        activity.fragment.requestStudentsAssociation();
    }
}
