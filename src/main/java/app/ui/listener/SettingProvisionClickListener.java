/*
 * Opens ProvisionActivity from the settings screen with an explicit Intent that carries no extras,
 * after DebouncedClickListener lets the click through.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.ProvisionActivity;
import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.DebouncedClickListener;

public class SettingProvisionClickListener extends DebouncedClickListener {
    public final SettingActivity activity;

    public SettingProvisionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, ProvisionActivity.class);
        activity.startActivity(intent);
    }
}
