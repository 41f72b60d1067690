/*
 * Switches AllThinhHanhMusicActivity to its first tab by calling updateTabStyle(0) on each click;
 * no other state is changed.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;

import app.dialog.DebouncedClickListener;

public class ThinhHanhFirstTabClickListener extends DebouncedClickListener {
    public final AllThinhHanhMusicActivity activity;

    public ThinhHanhFirstTabClickListener(AllThinhHanhMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.updateTabStyle(0);
    }
}
