/*
 * Confirming does nothing. Cancelling passes the fragment captured at construction to
 * NewsFragment's static reloadTitles, so that same instance fetches its titles again.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.NewsFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel reloads the titles on NewsFragment.
 */
public class NewsRefreshListener implements ConfirmListener {

    public final NewsFragment newsFragment;

    public NewsRefreshListener(NewsFragment fragment) {
        this.newsFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        NewsFragment.reloadTitles(newsFragment);
    }
}
