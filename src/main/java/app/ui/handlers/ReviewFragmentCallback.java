/*
 * ConfirmListener that acts only on cancel, re-requesting hot clips through
 * ReviewFragment.requestHotClips. It does so only once the fragment's viewModel exists. onConfirm
 * does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.ReviewFragment;

import app.ui.callback.ConfirmListener;

public class ReviewFragmentCallback implements ConfirmListener {
    public final ReviewFragment fragment;

    public ReviewFragmentCallback(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    // region ConfirmListener
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.viewModel != null) {
            ReviewFragment.requestHotClips(fragment);
        }
    }
    // endregion
}
