/*
 * Debounced click handler that asks the held ConfirmProfileActivity to run reloadUserInfo; the
 * clicked view passed in is not used.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.DebouncedClickListener;

public class ConfirmProfileRefreshClickListener extends DebouncedClickListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileRefreshClickListener(ConfirmProfileActivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.reloadUserInfo();
    }
}
