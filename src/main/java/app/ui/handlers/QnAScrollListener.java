/*
 * Scroll listener that loads the next QnA page when the fragment's scroll view reaches the bottom.
 * It uses hasMore as a one-shot latch that QnAEnableRunnable re-arms.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.QnAFragment;

public class QnAScrollListener implements View.OnScrollChangeListener {
    public final QnAFragment fragment;
    public QnAScrollListener(QnAFragment fragment) { this.fragment = fragment; }
    @Override public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View contentView = fragment.scrollView.getChildAt(fragment.scrollView.getChildCount() - 1);
        // This is zero only exactly at the bottom: content bottom 2000, view height 800 and
        // scrollY 1200 give 2000 - (800 + 1200) = 0.
        final int diff = contentView.getBottom() - (fragment.scrollView.getHeight() + fragment.scrollView.getScrollY());
        // Load the next page once the bottom of the content has been reached
        if (diff == 0 && fragment.hasMore) {
            fragment.pageIndex++;
            QnAFragment.refreshFromStart(fragment);
            // Cleared after the request, so further scroll events at the bottom fire no new load
            // until hasMore is set to true again.
            fragment.hasMore = false;
        }
    }
}
