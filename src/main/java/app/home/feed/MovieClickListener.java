/*
 * Click handler for a movie group's header card. It passes its fixed movie to the adapter's
 * listener through onMovieClick, looked up when the tap arrives.
 */
package app.home.feed;

import android.view.View;

import app.dialog.DebouncedClickListener;

import com.briveren.tnvn.model.PhimModel;

public class MovieClickListener extends DebouncedClickListener {

    public final PhimModel movie;
    public final MovieGroupAdapter adapter;

    public MovieClickListener(MovieGroupAdapter adapter, PhimModel movie){
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.listener.onMovieClick(movie);
    }
}
