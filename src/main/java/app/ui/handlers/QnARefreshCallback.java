/*
 * Confirm/cancel callback for QnAFragment: cancelling reloads through refreshFromStart, while
 * confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.QnAFragment;

import app.ui.callback.ConfirmListener;

public class QnARefreshCallback implements ConfirmListener {
    public final QnAFragment fragment;
    public QnARefreshCallback(QnAFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel() { QnAFragment.refreshFromStart(fragment); }
}
