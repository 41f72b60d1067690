package app.ui.listener;

import com.briveren.tnvn.ui.activity.SearchHashtagActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for all news UI interactions.
 */
public class AllNewsCallback implements ConfirmListener {
    public final SearchHashtagActivity activity;

    public AllNewsCallback(SearchHashtagActivity activity) {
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
        SearchHashtagActivity.requestLoad(activity);
    }
}
