/*
 * Confirm-dialog listener for EditProfileNewActivity; its confirm handler is empty and its cancel
 * handler calls submitProfile on the activity's fragment.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileSaveDialogListener implements ConfirmListener {
    public final EditProfileNewActivity activity;

    /**
     * The fragment is read from the activity only when cancel fires, so it may be assigned after
     * this listener is built.
     */
    public EditProfileSaveDialogListener(EditProfileNewActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // không xử lý
    }

    @Override
    public void onCancel() {
        // gọi phương thức static trong activity
        activity.fragment.submitProfile();
    }
}
