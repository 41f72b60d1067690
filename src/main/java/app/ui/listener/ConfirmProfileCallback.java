/*
 * Login-prompt callback that ConfirmProfileLocationCallback passes to AppUtils.requestLogin; on
 * cancel it calls ConfirmProfileActivity.accessLoadWards on that presenter's activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileCallback implements ConfirmListener {
    public final ConfirmProfileLocationCallback presenter;

    public ConfirmProfileCallback(ConfirmProfileLocationCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadWards(presenter.activity);
    }
}
