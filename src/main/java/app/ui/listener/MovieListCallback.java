/*
 * Observer that replaces the suggestion adapter's items with the received list and calls
 * notifyDataSetChanged, so every row is rebound.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.MovieDetailActivity;

import androidx.lifecycle.Observer;

import java.util.List;

public class MovieListCallback implements Observer {
    public final MovieDetailActivity activity;

    public MovieListCallback(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        List response = (List) result;
        // The received list reference itself is assigned, so the adapter and the LiveData value
        // share one list.
        activity.movieDeXuatAdapter.items = response;
        activity.movieDeXuatAdapter.notifyDataSetChanged();
    }
}
