/*
 * Confirm-dialog listener that calls ConfirmProfileActivity.accessLoadProvinces for the held
 * activity only when the user confirms; cancelling leaves the activity untouched and loads
 * nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Dialog action listener for ConfirmProfileActivity (loadProvinceData).
 */
public class ConfirmProfileLoadListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileLoadListener(ConfirmProfileActivity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        ConfirmProfileActivity.accessLoadProvinces(activity);
    }
}
