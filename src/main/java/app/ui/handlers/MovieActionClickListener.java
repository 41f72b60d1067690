/*
 * Binds one movie to its MovieFragment, so a debounced click opens that movie's trailer.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.fragments.MovieFragment;

import app.dialog.DebouncedClickListener;

/**
 * Passes a click on a movie to MovieFragment.openTrailer.
 */
public class MovieActionClickListener extends DebouncedClickListener {
    public final MovieFragment movieFragment;
    public final PhimModel movie;

    public MovieActionClickListener(MovieFragment fragment, PhimModel movie) {
        this.movieFragment = fragment;
        this.movie = movie;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The movie captured at construction is used, so each row needs its own listener instance.
        movieFragment.openTrailer(movie);
    }
}
