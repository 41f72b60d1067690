/*
 * Confirm-dialog listener that reaches its activity through a ConfirmProfileLocationCallback2
 * parent. Only cancelling acts, by calling accessLoadSpecialties on that parent's activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileRefreshDialogListener implements ConfirmListener {
    public final ConfirmProfileLocationCallback2 parent;

    public ConfirmProfileRefreshDialogListener(ConfirmProfileLocationCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // không làm gì
    }

    @Override
    public void onCancel() {
        // The activity is read through parent when cancel fires, so a null parent given to the
        // constructor fails only at this point.
        ConfirmProfileActivity.accessLoadSpecialties(parent.activity);
    }
}
