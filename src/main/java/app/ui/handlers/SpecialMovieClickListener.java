/*
 * On a click, opens GroupMovieFragment for the "SPECIAL" group, titled with the special_movie
 * string, in the host's R.id.main container via EntertainmentActivity.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.fragments.GroupMovieFragment;
import com.briveren.tnvn.ui.fragments.MovieFragment;

import app.dialog.DebouncedClickListener;

/**
 * Opens the list of special movies when tapped.
 */
public class SpecialMovieClickListener extends DebouncedClickListener {
    public final MovieFragment movieFragment;

    public SpecialMovieClickListener(MovieFragment fragment) {
        this.movieFragment = fragment;
    }

    /**
     * Needs the fragment to be attached to an EntertainmentActivity; otherwise the cast or
     * requireActivity throws.
     */
    @Override
    public void onDebouncedClick(View v) {
        ((EntertainmentActivity) movieFragment.requireActivity())
                .addFragmentInContainer(GroupMovieFragment.newInstance("SPECIAL", movieFragment.getString(R.string.special_movie)), true,
                        R.id.main);
    }
}
