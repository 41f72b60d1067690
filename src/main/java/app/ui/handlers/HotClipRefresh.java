/*
 * Confirm listener whose cancel action re-requests clips through the static
 * HotClipFragment.requestClips, but only once the fragment's view model exists.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HotClipFragment;

import app.ui.callback.ConfirmListener;

public class HotClipRefresh implements ConfirmListener {
    public final HotClipFragment fragment;

    public HotClipRefresh(HotClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.viewModel != null) { HotClipFragment.requestClips(fragment); }
    }
}
