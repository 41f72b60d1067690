/*
 * Checked-change listener that turns the activity's switchThongBao state into 1 for on or 0 for
 * off and passes it to updateNotifySetting.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.briveren.tnvn.ui.activity.SettingActivity;

public class SettingNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public SettingNotifySwitchListener(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is read from switchThongBao, not from the isChecked argument.
        int notifySetting = activity.switchThongBao.isChecked() ? 1 : 0;
        activity.updateNotifySetting(notifySetting);
    }
}
