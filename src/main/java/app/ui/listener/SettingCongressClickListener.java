/*
 * Debounced click handler that opens MainCongressActivity from SettingActivity through the
 * activity's settingsLauncher. It passes as extras the session tokens, the device id, a fixed API
 * version, and the current user's name and id.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;

public class SettingCongressClickListener extends DebouncedClickListener {
    public final SettingActivity activity;

    public SettingCongressClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent i = new Intent(activity, MainCongressActivity.class);
        i.putExtra("settingActivity", true);

        i.putExtra("app_token", AppSession.loginToken);
        i.putExtra("device_id", AppUtils.getDeviceUuid());
        i.putExtra("secure_key", AppSession.idToken);
        i.putExtra("version_api", "80");
        // AppSession.currentUser must be non-null here, or getAccountName throws before the
        // launch.
        i.putExtra("user_name", AppSession.currentUser.getAccountName());
        i.putExtra("user_id", AppSession.currentUser.getId());

        activity.settingsLauncher.launch(i, null);
    }
}
