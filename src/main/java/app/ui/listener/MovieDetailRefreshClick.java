/*
 * Click handler for MovieDetailSeriesActivity that passes its held activity to the static
 * refreshTabsStatic.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener in {@link MovieDetailSeriesActivity} that calls
 * {@code refreshTabsStatic}.
 */
public class MovieDetailRefreshClick extends DebouncedClickListener {

    public final MovieDetailSeriesActivity activity;

    public MovieDetailRefreshClick(MovieDetailSeriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Overrides onDebouncedClick from DebouncedClickListener, not onClick, so that base class
     * decides when this runs.
     */
    @Override
    public void onDebouncedClick(View view) {
        MovieDetailSeriesActivity.refreshTabsStatic(activity);
    }
}
