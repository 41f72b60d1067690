/*
 * ConfirmListener whose cancel action calls requestYouthUnions on the fragment reached through the
 * stored EditProfileLocationCallback's activity; confirming does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for retrying to reload location in EditProfileNewActivity.
 */
public class EditProfileReloadCallback implements ConfirmListener {
    /**
     * Read only for its activity field.
     */
    public final EditProfileLocationCallback locationReloader;

    public EditProfileReloadCallback(EditProfileLocationCallback reloader) {
        this.locationReloader = reloader;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        locationReloader.activity.fragment.requestYouthUnions();
    }
}
