/*
 * Login-retry callback built by ConfirmProfileLocationReloader for status "-999"; confirming does
 * nothing, and cancelling calls accessLoadPoliticalLevels on the reloader's activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for retrying to reload location in ConfirmProfileActivity.
 */
public class ConfirmProfileReloadCallback implements ConfirmListener {
    /**
     * Kept only to reach its activity.
     */
    public final ConfirmProfileLocationReloader locationReloader;

    public ConfirmProfileReloadCallback(ConfirmProfileLocationReloader reloader) {
        this.locationReloader = reloader;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadPoliticalLevels(locationReloader.activity);
    }
}
