/*
 * Confirm-dialog callback for ConfirmProfileActivity: onConfirm does nothing, while onCancel
 * starts the load again by passing the held activity to the static accessLoadUnionLevel4 helper.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileCancelListener2 implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileCancelListener2(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadUnionLevel4(activity);
    }
}
