/*
 * Confirm-dialog callback whose onCancel reloads religions on the confirm-profile activity,
 * reached through the owning handler's activity field; onConfirm is empty and has no effect.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileCancelListener implements ConfirmListener {
    public final ConfirmLocationResponseHandler owner;

    public ConfirmProfileCancelListener(ConfirmLocationResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadReligions(this.owner.activity);
    }
}
