/*
 * Finishes the held AllAudioOfSingerActivity whenever the base class passes a click to
 * onDebouncedClick, closing that screen; no other state is kept here.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllAudioOfSingerActivity;

import app.dialog.DebouncedClickListener;

public class AllAudioOfSingerBackClickListener extends DebouncedClickListener {
    public final AllAudioOfSingerActivity activity;

    public AllAudioOfSingerBackClickListener(AllAudioOfSingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
