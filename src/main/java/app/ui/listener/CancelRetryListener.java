package app.ui.listener;

import app.ui.callback.ConfirmListener;

/**
 * Retry dialog listener whose "Thử lại" (onCancel) runs the given request again.
 */
public class CancelRetryListener implements ConfirmListener {
    public final Runnable retry;

    public CancelRetryListener(Runnable retry) {
        this.retry = retry;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        retry.run();
    }
}
