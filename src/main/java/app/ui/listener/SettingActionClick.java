/*
 * Debounced click handler that passes the held SettingActivity to the static
 * SettingActivity.openOttSettingsOf helper, ignoring the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.DebouncedClickListener;

public class SettingActionClick extends DebouncedClickListener {
    public final SettingActivity activity;
    public SettingActionClick(SettingActivity activity) { this.activity = activity; }
    @Override
    public void onDebouncedClick(View v) {
        SettingActivity.openOttSettingsOf(activity);
    }
}
