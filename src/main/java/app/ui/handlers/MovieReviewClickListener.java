/*
 * Click handler that pushes a fresh ReviewFragment into the R.id.main container of the
 * EntertainmentActivity hosting the MovieFragment.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.fragments.MovieFragment;
import com.briveren.tnvn.ui.fragments.ReviewFragment;

import app.dialog.DebouncedClickListener;

public class MovieReviewClickListener extends DebouncedClickListener {
    public final MovieFragment fragment;
    public MovieReviewClickListener(MovieFragment fragment) { this.fragment = fragment; }
    /**
     * Throws if the fragment is detached (requireActivity) or if its host is any other activity
     * type (cast).
     */
    @Override public void onDebouncedClick(android.view.View v) {
        ((EntertainmentActivity) fragment.requireActivity())
                .addFragmentInContainer(new ReviewFragment(), true, R.id.main);
    }
}
