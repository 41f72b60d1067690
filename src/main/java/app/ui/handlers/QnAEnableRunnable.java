/*
 * Runnable that sets QnAFragment.hasMore back to true, re-arming the bottom-of-scroll page load in
 * QnAScrollListener.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.QnAFragment;

public class QnAEnableRunnable implements Runnable {
    public final QnAFragment fragment;
    public QnAEnableRunnable(QnAFragment fragment) { this.fragment = fragment; }
    @Override public void run() { fragment.hasMore = true; }
}
