/*
 * Click handler that opens GroupMovieFragment, built with the "SINGLE" key and the
 * R.string.single_movie text, inside R.id.main of the hosting EntertainmentActivity.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.fragments.GroupMovieFragment;
import com.briveren.tnvn.ui.fragments.MovieFragment;

import app.dialog.DebouncedClickListener;

public class MovieSingleClickListener extends DebouncedClickListener {
    public final MovieFragment fragment;
    public MovieSingleClickListener(MovieFragment fragment) { this.fragment = fragment; }
    /**
     * Same as MovieSeriesClickListener except for the key and string passed to newInstance; the
     * cast fails if the host is not an EntertainmentActivity.
     */
    @Override public void onDebouncedClick(android.view.View v) {
        ((EntertainmentActivity) fragment.requireActivity())
                .addFragmentInContainer(GroupMovieFragment.newInstance("SINGLE", fragment.getString(R.string.single_movie)), true, R.id.main);
    }
}
