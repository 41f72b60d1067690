/*
 * Switches the movie detail screen to its review tab on a debounced tap. The review label gets the
 * highlight color and bold text, and its indicator and list become visible. The recommendation and
 * trailer labels are dimmed and set to normal, and their indicators and lists are set to GONE so
 * they take no layout space.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.MovieDetailActivity;

import app.util.AppHelper;
import app.dialog.DebouncedClickListener;

public class MovieDetailReviewTab extends DebouncedClickListener {
    public final MovieDetailActivity activity;

    public MovieDetailReviewTab(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // These steps mirror the recommendation and trailer listeners, so every tab's color,
        // typeface, indicator and list must be set here for the previous tab's state to be
        // cleared.
        AppHelper.setMovieTextColor(activity, R.color.color_C3C3C5, activity.tvPhimTuongTu);
        AppHelper.setMovieTextColor(activity, R.color.color_00F6FF, activity.tvReView);
        AppHelper.setMovieTextColor(activity, R.color.color_C3C3C5, activity.tvTrailer);

        activity.tvPhimTuongTu.setTypeface(null, Typeface.NORMAL);
        activity.tvReView.setTypeface(null, Typeface.BOLD);
        activity.tvTrailer.setTypeface(null, Typeface.NORMAL);

        activity.viewPhimTuongTu.setVisibility(View.GONE);
        activity.viewReView.setVisibility(View.VISIBLE);
        activity.viewTrailer.setVisibility(View.GONE);

        activity.mRecyclerViewDeXuat.setVisibility(View.GONE);
        activity.mRecyclerViewTrailer.setVisibility(View.GONE);
        activity.mRecyclerViewReview.setVisibility(View.VISIBLE);
    }
}
