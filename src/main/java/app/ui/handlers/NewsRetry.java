/*
 * Confirm listener whose cancel action repeats the news request for the current page through
 * NewsFragment2.refreshNews; confirm does nothing.
 */
package app.ui.handlers;

import app.ui.callback.ConfirmListener;

public class NewsRetry implements ConfirmListener {
    public final NewsFragment2 parent;

    public NewsRetry(NewsFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() { NewsFragment2.refreshNews(parent); }
}
