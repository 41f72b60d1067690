package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;

/**
 * Handles the share tap in {@link MovieDetailSeriesActivity}.
 * Shares the movie's share link when it is present.
 */
public class MovieShareClick2 extends DebouncedClickListener {

    public final MovieDetailSeriesActivity activity;

    public MovieShareClick2(MovieDetailSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Sharing is skipped when the movie info or its share link is null.
        if (activity.movieInfo != null && activity.movieInfo.getShare_link() != null) {
            AppUtils.shareText(activity, activity.movieInfo.getShare_link());
        }
        // Set on every click, whether or not anything was shared.
        activity.isBound = true;
    }
}
