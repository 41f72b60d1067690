/*
 * Opens AllAudioOfSingerActivity for the singer shown on the detail screen, then calls
 * animateSlideIn once the activity has been started.
 */
package app.music.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllAudioOfSingerActivity;
import com.briveren.tnvn.ui.activity.music.DetailCasyActivity;

import app.dialog.DebouncedClickListener;

public class DetailCasySingerSongsClickListener extends DebouncedClickListener {
    public final DetailCasyActivity activity;

    public DetailCasySingerSongsClickListener(DetailCasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, AllAudioOfSingerActivity.class);
        // The key goes out as a String built with + "", so the receiving screen must read
        // ITEM_KEY_SINGER as a String extra.
        intent.putExtra("ITEM_KEY_SINGER", activity.singer.getItemKey() + "");
        activity.startActivity(intent);
        activity.animateSlideIn();
    }
}
