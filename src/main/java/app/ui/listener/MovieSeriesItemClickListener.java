/*
 * Opens TrailerMovieDetailActivity for a tapped movie in MovieDetailSeriesActivity. The PhimModel
 * travels as the extra "KEY_MOVIE", and animateSlideIn runs on the series activity after the
 * launch.
 */
package app.ui.listener;

import android.content.Intent;

import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;
import com.briveren.tnvn.ui.activity.TrailerMovieDetailActivity;

import app.ui.callback.MoviePositionListener;

/**
 * Handles a movie tap inside {@link MovieDetailSeriesActivity}.
 *
 * Opens {@link TrailerMovieDetailActivity} for the tapped {@link PhimModel}.
 */
public class MovieSeriesItemClickListener implements MoviePositionListener {

    public final MovieDetailSeriesActivity activity;

    public MovieSeriesItemClickListener(MovieDetailSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoviePositionClick(PhimModel movie, int position) {
        // Explicit intent built from the series activity as context.
        Intent intent = new Intent(activity, TrailerMovieDetailActivity.class);
        // The receiving screen must read the same key, "KEY_MOVIE".
        intent.putExtra("KEY_MOVIE", movie);
        activity.startActivity(intent);
        activity.animateSlideIn();
    }
}
