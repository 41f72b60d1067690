/*
 * Debounced click bound to one PhimModel, fixed at construction, that opens its detail through the
 * owning MovieFragment's openMovieDetail.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.fragments.MovieFragment;

import app.dialog.DebouncedClickListener;

public class MovieItemClick extends DebouncedClickListener {
    public final MovieFragment fragment;
    public final PhimModel model;

    public MovieItemClick(MovieFragment fragment, PhimModel data) {
        this.fragment = fragment;
        this.model = data;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openMovieDetail(model);
    }
}
