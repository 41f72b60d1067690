/*
 * Login-prompt callback created by ConfirmProfileLocationHandler on a "-999" status; its onCancel
 * calls the activity's static home-ward loader through the handler's activity field, and onConfirm
 * does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileLocationRetryListener implements ConfirmListener {
    public final ConfirmProfileLocationHandler owner;

    public ConfirmProfileLocationRetryListener(ConfirmProfileLocationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadHomeWards(this.owner.activity);
    }
}
