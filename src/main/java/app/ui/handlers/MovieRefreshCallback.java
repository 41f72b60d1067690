/*
 * ConfirmListener for MovieFragment. Cancelling reloads the movie detail through movieViewModel,
 * and is skipped when that view model is null.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.MovieFragment;

import app.ui.callback.ConfirmListener;

public class MovieRefreshCallback implements ConfirmListener {
    public final MovieFragment fragment;
    public MovieRefreshCallback(MovieFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.movieViewModel != null) fragment.movieViewModel.loadMovieDetail();
    }
}
