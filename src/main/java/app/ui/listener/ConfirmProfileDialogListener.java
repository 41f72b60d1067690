/*
 * Confirm-dialog listener bound to a ConfirmProfileActivity: confirming does nothing, while
 * cancelling calls accessLoadUnionLevel6 on the held activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileDialogListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileDialogListener(ConfirmProfileActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // nothing
    }

    @Override
    public void onCancel() {
        // The cancel button, not confirm, is the one that starts this load.
        ConfirmProfileActivity.accessLoadUnionLevel6(activity);
    }
}
