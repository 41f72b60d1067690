/*
 * Switches MovieDetailSeriesActivity to its trailer tab by restyling all three tab labels, moving
 * the indicator view and swapping which list is shown; each click sets the full state, so the
 * result does not depend on which tab was active before.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;

import app.util.AppHelper;
import app.dialog.DebouncedClickListener;

public class MovieDetailTabClickListener extends DebouncedClickListener {
    public final MovieDetailSeriesActivity activity;

    public MovieDetailTabClickListener(MovieDetailSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppHelper.setMovieSeriesTextColor(activity, R.color.color_C3C3C5, activity.tvTapPhim);
        AppHelper.setMovieSeriesTextColor(activity, R.color.color_C3C3C5, activity.tvReView);
        AppHelper.setMovieSeriesTextColor(activity, R.color.color_00F6FF, activity.tvTrailer);

        // Passing a null typeface applies the style to the default font, leaving only the trailer
        // label bold.
        activity.tvTapPhim.setTypeface(null, Typeface.NORMAL);
        activity.tvReView.setTypeface(null, Typeface.NORMAL);
        activity.tvTrailer.setTypeface(null, Typeface.BOLD);

        activity.viewTapPhim.setVisibility(View.GONE);
        activity.viewReView.setVisibility(View.GONE);
        activity.viewTrailer.setVisibility(View.VISIBLE);

        // GONE takes the other two lists out of layout, so only the trailer list occupies space.
        activity.mRecyclerViewDeXuat.setVisibility(View.GONE);
        activity.mRecyclerViewTrailer.setVisibility(View.VISIBLE);
        activity.mRecyclerViewReview.setVisibility(View.GONE);
    }
}
