/*
 * Debounced click bound to one Song that hands it, with the creating HomeFragment, to
 * HomeFragment.playSongFromCallback.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeSongClick extends DebouncedClickListener {
    public final HomeFragment fragment;
    public final Song song;

    public HomeSongClick(HomeFragment fragment, Song song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onDebouncedClick(View v) {
        HomeFragment.playSongFromCallback(fragment, song);
    }
}
