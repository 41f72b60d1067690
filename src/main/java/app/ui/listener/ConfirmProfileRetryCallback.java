/*
 * Login-retry callback built by ConfirmProfileLocationLoader for status "-999"; confirming does
 * nothing, and cancelling calls accessLoadEthnicities on the loader's activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for retrying to load locations in ConfirmProfileActivity.
 */
public class ConfirmProfileRetryCallback implements ConfirmListener {
    /**
     * Only its activity field is read.
     */
    public final ConfirmProfileLocationLoader locationLoader;

    public ConfirmProfileRetryCallback(ConfirmProfileLocationLoader loader) {
        this.locationLoader = loader;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadEthnicities(locationLoader.activity);
    }
}
