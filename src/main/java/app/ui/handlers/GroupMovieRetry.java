/*
 * Confirm listener for the group movie screen; its cancel action calls loadMovies on the fragment
 * again and its confirm action does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.GroupMovieFragment;

import app.ui.callback.ConfirmListener;

public class GroupMovieRetry implements ConfirmListener {
    public final GroupMovieFragment fragment;

    public GroupMovieRetry(GroupMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        fragment.loadMovies();
    }
}
