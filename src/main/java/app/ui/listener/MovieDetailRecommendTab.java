/*
 * Switches the movie detail screen to its recommendations tab on a debounced tap. The screen has
 * three tabs, each with a label, an indicator view and a list. This tab's label gets the highlight
 * color and bold text, and its indicator and list are shown; the other two labels are dimmed and
 * set to normal, and their indicators and lists are hidden.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.MovieDetailActivity;

import app.util.AppHelper;
import app.dialog.DebouncedClickListener;

public class MovieDetailRecommendTab extends DebouncedClickListener {
    public final MovieDetailActivity activity;

    public MovieDetailRecommendTab(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The review and trailer listeners repeat these same three steps with the roles swapped,
        // so a new tab has to be added to all three listeners to keep exactly one tab selected.
        AppHelper.setMovieTextColor(activity, R.color.color_00F6FF, activity.tvPhimTuongTu);
        AppHelper.setMovieTextColor(activity, R.color.color_C3C3C5, activity.tvReView);
        AppHelper.setMovieTextColor(activity, R.color.color_C3C3C5, activity.tvTrailer);

        activity.tvPhimTuongTu.setTypeface(null, Typeface.BOLD);
        activity.tvReView.setTypeface(null, Typeface.NORMAL);
        activity.tvTrailer.setTypeface(null, Typeface.NORMAL);

        activity.viewPhimTuongTu.setVisibility(View.VISIBLE);
        activity.viewReView.setVisibility(View.GONE);
        activity.viewTrailer.setVisibility(View.GONE);

        activity.mRecyclerViewDeXuat.setVisibility(View.VISIBLE);
        activity.mRecyclerViewTrailer.setVisibility(View.GONE);
        activity.mRecyclerViewReview.setVisibility(View.GONE);
    }
}
