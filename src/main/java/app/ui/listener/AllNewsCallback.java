package app.ui.listener;

import com.briveren.tnvn.ui.activity.AllNewsActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for all news UI interactions.
 */
public class AllNewsCallback implements ConfirmListener {
    public final AllNewsActivity activity;

    public AllNewsCallback(AllNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirm action - no specific handling needed
    }

    @Override
    public void onCancel() {
        // Only onCancel acts, reloading through the activity's static reloadFromActivity;
        // onConfirm does nothing.
        AllNewsActivity.reloadFromActivity(activity);
    }
}
