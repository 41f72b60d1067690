/*
 * Switches AllThinhHanhMusicActivity to its second tab by calling updateTabStyle(1) on each click;
 * nothing else is changed here.
 */
package app.music.listeners;

import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;

import app.dialog.DebouncedClickListener;

public class ThinhHanhSecondTabClickListener extends DebouncedClickListener {
    public final AllThinhHanhMusicActivity activity;

    public ThinhHanhSecondTabClickListener(AllThinhHanhMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.updateTabStyle(1);
    }
}
