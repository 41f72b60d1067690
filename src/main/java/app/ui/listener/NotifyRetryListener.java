/*
 * Login-prompt callback made by NotifyListHandler on a "-999" status; onCancel reloads the
 * notification list through NotifyActivity's static helper on the handler's activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.NotifyActivity;

import app.ui.callback.ConfirmListener;

public class NotifyRetryListener implements ConfirmListener {
    public final NotifyListHandler owner;

    public NotifyRetryListener(NotifyListHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        NotifyActivity.reloadNotifyList(this.owner.activity);
    }
}
