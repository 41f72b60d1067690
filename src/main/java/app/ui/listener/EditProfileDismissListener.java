/*
 * Dialog callback for EditProfileNewActivity that leaves confirm empty. On cancel it calls
 * requestFederationUnits on the activity's fragment, which must already be non-null.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileDismissListener implements ConfirmListener {
    public final EditProfileNewActivity activity;
    public EditProfileDismissListener(EditProfileNewActivity activity) { this.activity = activity; }
    @Override
    public void onConfirm() { /* No action needed */ }
    @Override
    public void onCancel() {
        activity.fragment.requestFederationUnits();
    }
}
