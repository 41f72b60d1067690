/*
 * Debounced click handler that opens the all-music-video screen from the music fragment.
 * applyOpenTransition runs after startActivity so the transition applies to the launch just made.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllMVActivity;
import com.briveren.tnvn.ui.fragments.MusicFragment;

import app.dialog.DebouncedClickListener;

public class MusicMvClickListener extends DebouncedClickListener {
        public final MusicFragment musicFragment;

        public MusicMvClickListener(MusicFragment musicFragment) {
            this.musicFragment = musicFragment;
        }

        @Override
        public void onDebouncedClick(View v) {
            final Intent intent = new Intent(musicFragment.getContext(), AllMVActivity.class);
            musicFragment.startActivity(intent);
            MusicFragment.applyOpenTransition(musicFragment);
        }
    }
