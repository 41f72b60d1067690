package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Login listener used by {@link ConfirmLocationSetCallback} on a "-999" response.
 *
 * Cancelling triggers {@link ConfirmProfileActivity#accessLoadHomeProvinces}.
 */
public class ConfirmProfileDialogListener2 implements ConfirmListener {

    public final ConfirmLocationSetCallback holder;

    public ConfirmProfileDialogListener2(ConfirmLocationSetCallback holder) {
        this.holder = holder;
    }

    /**
     * Confirming the login does nothing here.
     */
    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        // Only a cancelled login calls back, using the activity this holder was built with.
        ConfirmProfileActivity.accessLoadHomeProvinces(holder.activity);
    }
}
