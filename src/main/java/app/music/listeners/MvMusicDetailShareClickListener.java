/*
 * Shares the current song's web link as plain text through AppUtils.shareText when the share
 * control is clicked.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.MVMusicDetailActivity;

import app.dialog.DebouncedClickListener;
import app.dialog.AppUtils;

public class MvMusicDetailShareClickListener extends DebouncedClickListener {
    public final MVMusicDetailActivity activity;

    public MvMusicDetailShareClickListener(MVMusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // With a null link the click does nothing and shows no message.
        if (activity.song.getWebWapLink() != null) {
            AppUtils.shareText(activity, activity.song.getWebWapLink());
        }
    }
}
