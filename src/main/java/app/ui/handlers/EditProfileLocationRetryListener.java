/*
 * Holds the LocationResponseHandler that created it rather than the fragment. On cancel it reaches
 * the fragment through that handler's field to reload provinces, and confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel reloads the provinces on EditProfileFragment.
 */
public class EditProfileLocationRetryListener implements ConfirmListener {

    public final LocationResponseHandler listener;

    public EditProfileLocationRetryListener(LocationResponseHandler handler) {
        this.listener = handler;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        listener.editProfileFragment.refreshProvinces();
    }
}
