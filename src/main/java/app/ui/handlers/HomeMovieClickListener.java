/*
 * Passes the fixed section code "MOVIE" to HomeFragment's static opener, using the fragment
 * captured at construction. Debouncing comes from the DebouncedClickListener base class.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

/**
 * Debounced click that opens the MOVIE entertainment section from HomeFragment.
 */
public class HomeMovieClickListener extends DebouncedClickListener {

    public final HomeFragment homeFragment;

    public HomeMovieClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        HomeFragment.openEntertainmentFromCallback(homeFragment, "MOVIE");
    }
}
