/*
 * Opens AllAlbumActivity for the singer on the detail screen, passing the singer object under
 * KEY_DETAIL_SINGER and a screen type of 1 under KEY_TYPE_SCREEN, then calls animateSlideIn after
 * the new screen has been started.
 */
package app.music.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllAlbumActivity;
import com.briveren.tnvn.ui.activity.music.DetailCasyActivity;

import app.dialog.DebouncedClickListener;

public class DetailCasyAlbumClickListener extends DebouncedClickListener {
    public final DetailCasyActivity activity;

    public DetailCasyAlbumClickListener(DetailCasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, AllAlbumActivity.class);
        intent.putExtra("KEY_DETAIL_SINGER", activity.singer);
        intent.putExtra("KEY_TYPE_SCREEN", 1);
        activity.startActivity(intent);
        activity.animateSlideIn();
    }
}
