/*
 * Finishes the held DetailCasyActivity whenever the base class passes a click to onDebouncedClick;
 * no other state is held or changed.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.DetailCasyActivity;

import app.dialog.DebouncedClickListener;

public class DetailCasyBackClickListener extends DebouncedClickListener {
    public final DetailCasyActivity activity;

    public DetailCasyBackClickListener(DetailCasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
