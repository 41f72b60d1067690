/*
 * Confirming does nothing. Cancelling passes the fragment captured at construction to
 * NewsFragment's static reloadContent, so that same instance fetches its content again.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.NewsFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel reloads the content on NewsFragment.
 */
public class NewsLoadListener implements ConfirmListener {

    public final NewsFragment newsFragment;

    public NewsLoadListener(NewsFragment fragment) {
        this.newsFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        NewsFragment.reloadContent(newsFragment);
    }
}
