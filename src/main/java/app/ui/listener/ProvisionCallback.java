package app.ui.listener;

import com.briveren.tnvn.ui.activity.ProvisionActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for ProvisionActivity that ignores both actions.
 */
public class ProvisionCallback implements ConfirmListener {
    /**
     * The activity argument is not kept; both callbacks do nothing.
     */
    public ProvisionCallback(ProvisionActivity activity) {
    }

    @Override
    public void onConfirm() {
        // Empty implementation
    }

    @Override
    public void onCancel() {
        // Empty implementation
    }
}
