/*
 * Launches AllCasyActivity with no extras, building the intent from the fragment's context rather
 * than its activity. Unlike the album listener, it applies no slide transition afterwards.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllCasyActivity;
import com.briveren.tnvn.ui.fragments.MusicFragment;

import app.dialog.DebouncedClickListener;

/**
 * Debounced click that opens AllCasyActivity.
 */
public class MusicAllCasyClickListener extends DebouncedClickListener {

    public final MusicFragment musicFragment;

    public MusicAllCasyClickListener(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(musicFragment.getContext(), AllCasyActivity.class);
        musicFragment.startActivity(intent);
    }
}
