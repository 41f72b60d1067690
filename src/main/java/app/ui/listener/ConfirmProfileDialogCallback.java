/*
 * Confirm-dialog listener wrapped around a ConfirmLocationCallback: only cancel acts, reaching
 * through that holder to its activity and reloading positions there.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileDialogCallback implements ConfirmListener {
    public final ConfirmLocationCallback holder;

    public ConfirmProfileDialogCallback(ConfirmLocationCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadPositions(holder.activity);
    }
}
