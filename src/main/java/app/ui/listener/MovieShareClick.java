/*
 * On a debounced tap, passes the current movie's share link to AppUtils.shareText; the activity's
 * movie field must already be set, or the call throws a NullPointerException.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.MovieDetailActivity;

import app.dialog.AppUtils;
import app.dialog.DebouncedClickListener;

public class MovieShareClick extends DebouncedClickListener {
    public final MovieDetailActivity activity;

    public MovieShareClick(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.shareText(activity, activity.movie.getShare_link());
    }
}
