package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Login listener used by {@link ConfirmLocationCallback2} in
 * {@link ConfirmProfileActivity}.
 *
 * <p>{@link ConfirmListener#onCancel()} → {@link ConfirmProfileActivity#accessLoadHomeDistricts}
 */
public class RetryLocationCallback implements ConfirmListener {

    public final ConfirmLocationCallback2 holder;

    public RetryLocationCallback(ConfirmLocationCallback2 holder) {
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
        // Only cancel retries, loading locations again through the holder's activity.
        ConfirmProfileActivity.accessLoadHomeDistricts(holder.activity);
    }
}
