/*
 * Starts AllAlbumActivity with KEY_TYPE_SCREEN set to 0, building the intent from the fragment's
 * activity. The fragment's slide-transition helper runs only after startActivity has been called.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllAlbumActivity;
import com.briveren.tnvn.ui.fragments.MusicFragment;

import app.dialog.DebouncedClickListener;

/**
 * Debounced click that opens AllAlbumActivity and then notifies the MusicFragment.
 */
public class MusicAllAlbumClickListener extends DebouncedClickListener {

    public final MusicFragment musicFragment;

    public MusicAllAlbumClickListener(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(musicFragment.getActivity(), AllAlbumActivity.class);
        intent.putExtra("KEY_TYPE_SCREEN", 0);
        musicFragment.startActivity(intent);

        MusicFragment.applySlideTransition(musicFragment);
    }
}
