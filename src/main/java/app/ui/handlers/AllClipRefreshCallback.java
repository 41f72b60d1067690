/*
 * ConfirmListener for AllClipFragment. Cancelling refetches every clip through the fragment's view
 * model, and is skipped when no view model is set; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.AllClipFragment;

import app.ui.callback.ConfirmListener;

public class AllClipRefreshCallback implements ConfirmListener {
    public final AllClipFragment fragment;
    public AllClipRefreshCallback(AllClipFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.viewModel != null) fragment.viewModel.fetchAllClips();
    }
}
