/*
 * Finishes the held AllMVOfSingerActivity whenever the base class passes a click to
 * onDebouncedClick; the listener keeps nothing but that activity.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllMVOfSingerActivity;

import app.dialog.DebouncedClickListener;

public class AllMvOfSingerBackClickListener extends DebouncedClickListener {

    public final AllMVOfSingerActivity activity;

    public AllMvOfSingerBackClickListener(AllMVOfSingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
