/*
 * Click handler for a movie group's view-all link. It sends its fixed group to the adapter's
 * listener through onGroupClick, looking up the listener only when tapped.
 */
package app.home.feed;

import android.view.View;

import app.dialog.DebouncedClickListener;

import com.briveren.tnvn.model.response.ResponseDataMovieGroup;

public class MovieGroupClickListener extends DebouncedClickListener {

    public final ResponseDataMovieGroup group;
    public final MovieGroupAdapter adapter;

    public MovieGroupClickListener(MovieGroupAdapter adapter, ResponseDataMovieGroup group){
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.listener.onGroupClick(group);
    }
}
