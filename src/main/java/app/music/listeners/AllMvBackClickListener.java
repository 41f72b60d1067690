/*
 * Finishes the held AllMVActivity whenever the base class passes a click to onDebouncedClick; only
 * the activity reference is kept.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllMVActivity;

import app.dialog.DebouncedClickListener;

public class AllMvBackClickListener extends DebouncedClickListener {

    public final AllMVActivity activity;

    public AllMvBackClickListener(AllMVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
