/*
 * Confirm-dialog listener whose confirm path calls reloadUserInfo on the held
 * ConfirmProfileActivity; the cancel path is empty, so dismissing the dialog that way triggers no
 * reload.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Dialog action listener for ConfirmProfileActivity (refreshData).
 */
public class ConfirmProfileRefreshListener2 implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileRefreshListener2(ConfirmProfileActivity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        activity.reloadUserInfo();
    }
}
