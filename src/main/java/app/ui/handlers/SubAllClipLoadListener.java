package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.SubAllClipFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel requests the clips of the current category again,
 * if the fragment's view model exists.
 */
public class SubAllClipLoadListener implements ConfirmListener {

    public final SubAllClipFragment subAllClipFragment;

    public SubAllClipLoadListener(SubAllClipFragment fragment) {
        this.subAllClipFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        SubAllClipFragment fragment = subAllClipFragment;
        // Nothing is retried while viewModel is null. categoryCode is read through the class, so
        // every SubAllClipFragment shares it.
        if (fragment.viewModel != null) {
            SubAllClipFragment.requestClipsByCategory(fragment, SubAllClipFragment.categoryCode);
        }
    }
}
