package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;

import app.util.AppHelper;
import app.dialog.DebouncedClickListener;

/**
 * Selects the review tab in {@link MovieDetailSeriesActivity}: highlights
 * its title and indicator and shows only the review list.
 */
public class MovieDetailTabClick extends DebouncedClickListener {

    public final MovieDetailSeriesActivity activity;

    public MovieDetailTabClick(MovieDetailSeriesActivity activity) {
        this.activity = activity;
    }

    /**
     * Every title, indicator and list of all three tabs is set, so whichever tab was selected
     * before is fully reset.
     */
    @Override
    public void onDebouncedClick(View view) {
        // Highlight the review tab title, dim the others
        activity.tvTapPhim.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_C3C3C5));
        activity.tvReView.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_00F6FF));
        activity.tvTrailer.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_C3C3C5));
        // A null typeface keeps the default font and applies only the given style.
        activity.tvTapPhim.setTypeface(null, Typeface.NORMAL);
        activity.tvReView.setTypeface(null, Typeface.BOLD);
        activity.tvTrailer.setTypeface(null, Typeface.NORMAL);
        // Activate the Review tab indicator
        activity.viewTapPhim.setVisibility(View.GONE);
        activity.viewReView.setVisibility(View.VISIBLE);
        activity.viewTrailer.setVisibility(View.GONE);
        // Show Review list, hide others
        activity.mRecyclerViewDeXuat.setVisibility(View.GONE);
        activity.mRecyclerViewTrailer.setVisibility(View.GONE);
        activity.mRecyclerViewReview.setVisibility(View.VISIBLE);
    }
}
