package app.ui.listener;

import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for news text detail UI interactions.
 */
public class NewsTextDetailCallback implements ConfirmListener {
    public final NewsTextDetailActivity activity;

    public NewsTextDetailCallback(NewsTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirm action - no specific handling needed
    }

    @Override
    public void onCancel() {
        // Only onCancel acts, reloading the detail through the static reloadDetail; onConfirm does
        // nothing.
        NewsTextDetailActivity.reloadDetail(activity);
    }
}
