/*
 * Confirm-dialog listener for ConfirmProfileActivity: confirming does nothing, while cancelling
 * calls the static accessLoadUnionLevel3 with the held activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Confirm listener in {@link ConfirmProfileActivity}.
 *
 * <p>{@link ConfirmListener#onCancel()} → {@link ConfirmProfileActivity#accessLoadUnionLevel3}
 */
public class ConfirmProfileCancelDialog implements ConfirmListener {

    public final ConfirmProfileActivity activity;

    public ConfirmProfileCancelDialog(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    /**
     * The single effect of this listener, and it runs only on cancel.
     */
    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadUnionLevel3(activity);
    }
}
