/*
 * Back-button handler whose debounced click calls finish on the held SettingActivity, closing that
 * screen.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.DebouncedClickListener;

public class SettingBackClick extends DebouncedClickListener {
    public final SettingActivity activity;
    public SettingBackClick(SettingActivity activity) { this.activity = activity; }
    @Override
    public void onDebouncedClick(View v) { activity.finish(); }
}
