/*
 * Login-retry callback built by EditProfileLocationLoader for status "-999"; cancelling calls
 * requestSubBranches on that loader's activity fragment, and confirming does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for retrying to load locations in EditProfileNewActivity.
 */
public class EditProfileRetryCallback implements ConfirmListener {
    /**
     * Read only for its activity field.
     */
    public final EditProfileLocationLoader locationLoader;

    public EditProfileRetryCallback(EditProfileLocationLoader loader) {
        this.locationLoader = loader;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        locationLoader.activity.fragment.requestSubBranches();
    }
}
