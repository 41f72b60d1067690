/*
 * ConfirmListener for ClipFragment. Cancelling refetches clips through clipViewModel, and is
 * skipped when that view model is null; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ClipFragment;

import app.ui.callback.ConfirmListener;

public class ClipRefreshCallback implements ConfirmListener {
    public final ClipFragment fragment;
    public ClipRefreshCallback(ClipFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.clipViewModel != null) fragment.clipViewModel.fetchClip();
    }
}
