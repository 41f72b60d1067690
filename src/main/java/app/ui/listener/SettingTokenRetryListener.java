/*
 * Login-prompt callback made by SettingTokenHandler on a "-999" status; onCancel asks the
 * handler's activity view model for the token again.
 */
package app.ui.listener;

import app.ui.callback.ConfirmListener;

public class SettingTokenRetryListener implements ConfirmListener {
    public final SettingTokenHandler owner;

    public SettingTokenRetryListener(SettingTokenHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.owner.activity.viewModel.getItToken();
    }
}
