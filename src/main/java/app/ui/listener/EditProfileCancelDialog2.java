/*
 * Confirm-dialog listener for EditProfileNewActivity whose confirm is empty and whose cancel calls
 * requestYouthBranches on the activity's fragment.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Confirm listener in {@link EditProfileNewActivity}.
 *
 * <p>{@link ConfirmListener#onCancel()} → {@link EditProfileNewActivity#cancelEditProfile2()}
 */
public class EditProfileCancelDialog2 implements ConfirmListener {

    public final EditProfileNewActivity activity;

    public EditProfileCancelDialog2(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        // Throws NullPointerException if the activity's fragment is still null.
        activity.fragment.requestYouthBranches();
    }
}
