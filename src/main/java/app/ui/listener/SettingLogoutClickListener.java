/*
 * Debounced click handler whose only action is calling fetchItToken on SettingActivity's view
 * model.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.SettingActivity;

import app.dialog.DebouncedClickListener;

public class SettingLogoutClickListener extends DebouncedClickListener {
    public final SettingActivity activity;

    public SettingLogoutClickListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.viewModel.fetchItToken();
    }
}
