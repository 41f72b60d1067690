package app.ui.listener;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.ResponseUpdateUserInfo;
import com.briveren.tnvn.ui.activity.SettingActivity;

import j.q.u_2;

import app.util.AppHelper;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IntHolder;
import p.o.c.w.j_2;

import u.a.a.e;

/**
 * Handles the reply to a notification-setting update sent from SettingActivity.
 */
public class SettingNotifyHandler implements u_2 {
    public final SettingActivity activity;

    public SettingNotifyHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ResponseUpdateUserInfo responseUpdate = (ResponseUpdateUserInfo) response;
        if (responseUpdate.status == null || !responseUpdate.status.equals("1")) {
            // "-2", "-4" and "-999" return early, so they skip the switch redraw and the re-enable
            // at the end.
            if (responseUpdate.status != null && responseUpdate.status.equals("-2")) {
                f0.c.a.c.c().b(new IntHolder(103));
                return;
            }
            if (responseUpdate.status != null && responseUpdate.status.equals("-4")) {
                f0.c.a.c.c().b(new IntHolder(108));
                return;
            }
            if (responseUpdate.status != null && responseUpdate.status.equals("-999")) {
                AppUtils.requestLogin(new SettingSwitchListener(this));
                return;
            }
            // Any other status, null included, shows the failure toast and still redraws the
            // switch below.
            e.a(activity, activity.getResources().getString(R.string.setting_notify_unsuccess)).show();
        } else {
            // Only status "1" passes the switch's current state on, keyed by "setting_notify_key"
            // plus the device id.
            j_2.c(AppHelper.newBuilderFromString("setting_notify_key").append(AppSession.deviceId).toString(), activity.switchThongBao.isChecked());
            e.b(activity, activity.getResources().getString(R.string.setting_notify_success)).show();
        }

        // Switch and label follow j_2.a for the same key, with true passed as the default.
        if (j_2.a("setting_notify_key" + AppSession.deviceId, true)) {
            activity.switchThongBao.setChecked(true);
            activity.tvStatusThongBao.setText(activity.getResources().getString(R.string.setting_ott_on));
        } else {
            activity.switchThongBao.setChecked(false);
            activity.tvStatusThongBao.setText(activity.getResources().getString(R.string.setting_ott_off));
        }

        // Reached on success and on plain failure, so in both cases the switch is enabled again.
        activity.canUpdateNotify = false;
        activity.switchThongBao.setEnabled(true);
        activity.scheduleEnableSwitch();
    }
}
