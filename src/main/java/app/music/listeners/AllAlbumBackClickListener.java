/*
 * Finishes the held AllAlbumActivity each time the base class hands a click to onDebouncedClick;
 * the listener keeps no state besides that activity reference.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllAlbumActivity;

import app.dialog.DebouncedClickListener;

public class AllAlbumBackClickListener extends DebouncedClickListener {
    public final AllAlbumActivity activity;

    public AllAlbumBackClickListener(AllAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
