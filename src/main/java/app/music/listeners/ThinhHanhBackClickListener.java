/*
 * Debounced back-button handler that finishes the AllThinhHanhMusicActivity it was built with.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;

import app.dialog.DebouncedClickListener;

public class ThinhHanhBackClickListener extends DebouncedClickListener  {
    public final AllThinhHanhMusicActivity activity;

    public ThinhHanhBackClickListener(AllThinhHanhMusicActivity activity) {
        this.activity = activity;
    }

    // region DebounceClickListener
    @Override
    public void onDebouncedClick(View v) {
        // finish() closes the activity, returning to the screen beneath it in the back stack.
        activity.finish();
    }
    // endregion
}
