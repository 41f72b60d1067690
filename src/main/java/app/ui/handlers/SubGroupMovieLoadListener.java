package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.SubGroupMovieFragment;

import app.ui.callback.ConfirmListener;

/**
 * Confirm callback whose onCancel requests the movies of the current category again,
 * if the fragment's view model exists.
 */
public class SubGroupMovieLoadListener implements ConfirmListener {

    public final SubGroupMovieFragment subGroupMovieFragment;

    public SubGroupMovieLoadListener(SubGroupMovieFragment fragment) {
        this.subGroupMovieFragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        SubGroupMovieFragment fragment = subGroupMovieFragment;
        // The retry is skipped while viewModel is null. categoryCode is read through the class, so
        // every SubGroupMovieFragment shares the same value.
        if (fragment.viewModel != null) {
            SubGroupMovieFragment.requestMoviesByCategory(fragment, SubGroupMovieFragment.categoryCode);
        }
    }
}
