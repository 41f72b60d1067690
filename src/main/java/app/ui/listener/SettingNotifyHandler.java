/*
 * Handles the reply to a notification-setting update on the settings screen. On status "1" it
 * stores the switch's checked state under "setting_notify_key" plus the device id, then shows a
 * success toast. Statuses "-2" and "-4" post IntHolder events 103 and 108, and "-999" prompts
 * login; each of these three returns early. Any other status shows a warning toast. After a
 * success or a warning, the switch and its label are set from the stored value, and the switch is
 * re-enabled before scheduleEnableSwitch runs.
 */
package app.ui.listener;

import app.data.local.prefs.JsonUtils;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.ResponseUpdateUserInfo;
import com.briveren.tnvn.ui.activity.SettingActivity;

import androidx.lifecycle.Observer;

import app.util.AppHelper;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;

import es.dmoral.toasty.Toasty;

public class SettingNotifyHandler implements Observer {
    public final SettingActivity activity;

    public SettingNotifyHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ResponseUpdateUserInfo responseUpdate = (ResponseUpdateUserInfo) response;
        if (responseUpdate.status == null || !responseUpdate.status.equals("1")) {
            if (responseUpdate.status != null && responseUpdate.status.equals("-2")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(103));
                return;
            }
            if (responseUpdate.status != null && responseUpdate.status.equals("-4")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(108));
                return;
            }
            if (responseUpdate.status != null && responseUpdate.status.equals("-999")) {
                AppUtils.requestLogin(new SettingSwitchListener(this));
                return;
            }
            Toasty.warning(activity, activity.getResources().getString(R.string.setting_notify_unsuccess)).show();
        } else {
            JsonUtils.put(AppHelper.newBuilderFromString("setting_notify_key").append(AppSession.deviceId).toString(), activity.switchThongBao.isChecked());
            Toasty.success(activity, activity.getResources().getString(R.string.setting_notify_success)).show();
        }

        // Switch and label follow JsonUtils.getBoolean for the same key, with true passed as the default.
        if (JsonUtils.getBoolean("setting_notify_key" + AppSession.deviceId, true)) {
            activity.switchThongBao.setChecked(true);
            activity.tvStatusThongBao.setText(activity.getResources().getString(R.string.setting_ott_on));
        } else {
            activity.switchThongBao.setChecked(false);
            activity.tvStatusThongBao.setText(activity.getResources().getString(R.string.setting_ott_off));
        }

        // canUpdateNotify is cleared and the switch enabled on both the success path and the
        // warning path, but never on the three early-return statuses.
        activity.canUpdateNotify = false;
        activity.switchThongBao.setEnabled(true);
        activity.scheduleEnableSwitch();
    }
}
