/*
 * Confirm-dialog listener for NewsActivity whose confirm path calls loadTitles on the activity's
 * view model; cancel is empty and starts no reload.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.NewsActivity;

import app.ui.callback.ConfirmListener;

/**
 * Reloads the news list on confirm.
 */
public class NewsRefreshListener implements ConfirmListener {
    public final NewsActivity activity;

    public NewsRefreshListener(NewsActivity activity) { this.activity = activity; }

    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        activity.viewModel.loadTitles();
    }
}
