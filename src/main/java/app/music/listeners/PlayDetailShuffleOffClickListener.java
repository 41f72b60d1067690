/*
 * Calls the activity's static switchTab with false on each click; all behaviour lives in
 * switchTab, and the listener holds only the activity it passes along.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;

import app.dialog.DebouncedClickListener;

public class PlayDetailShuffleOffClickListener extends DebouncedClickListener {
    public final PlayDetailMusicActivity activity;

    public PlayDetailShuffleOffClickListener(PlayDetailMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        PlayDetailMusicActivity.switchTab(activity, false);
    }
}
