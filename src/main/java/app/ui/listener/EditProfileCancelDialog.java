/*
 * Confirm-dialog listener for EditProfileNewActivity: confirming does nothing, and cancelling
 * calls requestYouthUnions on the activity's fragment.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Confirm listener in {@link EditProfileNewActivity}.
 *
 * <p>{@link ConfirmListener#onCancel()} → {@link EditProfileNewActivity#cancelEditProfile()}
 */
public class EditProfileCancelDialog implements ConfirmListener {

    public final EditProfileNewActivity activity;

    public EditProfileCancelDialog(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        // activity.fragment is read at cancel time, so it must be set by then.
        activity.fragment.requestYouthUnions();
    }
}
