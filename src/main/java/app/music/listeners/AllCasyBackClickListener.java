/*
 * Finishes the held AllCasyActivity whenever the base class passes a click to onDebouncedClick;
 * the listener stores only that activity reference.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllCasyActivity;

import app.dialog.DebouncedClickListener;

public class AllCasyBackClickListener extends DebouncedClickListener {
    public final AllCasyActivity activity;

    public AllCasyBackClickListener(AllCasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
