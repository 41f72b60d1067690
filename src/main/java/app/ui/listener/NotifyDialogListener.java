/*
 * Confirm-dialog listener given by NotifyReadAllResponseHandler to the login prompt; cancelling
 * calls NotifyActivity.confirmReadAll with the handler's activity, and confirming does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.NotifyActivity;

import app.ui.callback.ConfirmListener;

public class NotifyDialogListener implements ConfirmListener {
    public final NotifyReadAllResponseHandler parent;

    public NotifyDialogListener(NotifyReadAllResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onConfirm() {
        // nothing to do
    }

    @Override
    public void onCancel() {
        NotifyActivity.confirmReadAll(parent.activity);
    }
}
