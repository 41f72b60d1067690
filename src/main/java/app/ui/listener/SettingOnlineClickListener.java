/*
 * Debounced click handler that calls disableOnlineSwitch on the held SettingActivity when clicked.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.DebouncedClickListener;

public class SettingOnlineClickListener extends DebouncedClickListener {
    public final SettingActivity activity;

    public SettingOnlineClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.switchOnline.isChecked();
        activity.disableOnlineSwitch();
    }
}
