/*
 * Confirm-dialog callback bound to a ConfirmProfileActivity, where only onCancel acts by calling
 * the activity's static union-level-5 loader, while onConfirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileCloseListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileCloseListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadUnionLevel5(this.activity);
    }
}
