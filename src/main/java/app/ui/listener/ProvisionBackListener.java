/*
 * Finishes the ProvisionActivity passed at construction whenever onDebouncedClick fires; the
 * clicked view is not used.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ProvisionActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener that closes ProvisionActivity.
 */
public class ProvisionBackListener extends DebouncedClickListener {
    public final ProvisionActivity activity;

    public ProvisionBackListener(ProvisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
