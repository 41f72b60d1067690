/*
 * On cancel, sends the current state of the owner activity's switchThongBao to
 * updateNotifySetting, as 1 when checked and 0 when not.
 */
package app.ui.listener;

import app.ui.callback.ConfirmListener;

public class SettingSwitchListener implements ConfirmListener {
    public final SettingNotifyHandler owner;

    public SettingSwitchListener(SettingNotifyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        owner.activity.updateNotifySetting(owner.activity.switchThongBao.isChecked() ? 1 : 0);
    }
}
