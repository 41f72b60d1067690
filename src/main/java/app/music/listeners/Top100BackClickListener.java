/*
 * Finishes the held Top100MusicActivity whenever the base class passes a click to
 * onDebouncedClick; the listener keeps only that activity reference.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.Top100MusicActivity;

import app.dialog.DebouncedClickListener;

public class Top100BackClickListener extends DebouncedClickListener {
    public final Top100MusicActivity activity;

    public Top100BackClickListener(Top100MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
