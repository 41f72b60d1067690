/*
 * Steps the player screen's repeat mode on each click, saves the new value under key_status_repeat
 * and then redraws the repeat button.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;

import app.dialog.DebouncedClickListener;
import app.data.local.prefs.JsonUtils;

public class PlayDetailRepeatClickListener extends DebouncedClickListener {
    public final PlayDetailMusicActivity activity;

    public PlayDetailRepeatClickListener(PlayDetailMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Modes cycle 0 to 1 to 2 and back to 0; a value outside 0..2 is left unchanged but still
        // saved and redrawn.
        if (activity.repeatStatus == 0) {
            activity.repeatStatus = 1;
        } else if (activity.repeatStatus == 1) {
            activity.repeatStatus = 2;
        } else if (activity.repeatStatus == 2) {
            activity.repeatStatus = 0;
        }
        JsonUtils.putPreference("key_status_repeat", activity.repeatStatus);
        activity.updateRepeatButton();
    }
}
