/*
 * Starts shuffled playback of the whole Top 100 list: it checks for a first song, stores the list
 * as JSON under key_list_music_play, shuffles it, and after a short delay plays it, saves shuffle
 * 1 and repeat 2, and opens PlayDetailMusicActivity on the first shuffled song.
 */
package app.music.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.briveren.tnvn.model.DataSongModel;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;
import com.briveren.tnvn.ui.activity.music.Top100MusicActivity;

import java.util.Collections;
import java.util.List;

import app.player.MusicPlayerImpl;
import app.dialog.DebouncedClickListener;
import app.dialog.AppUtils;
import app.data.local.prefs.JsonUtils;

public class Top100PlayAllClickListener extends DebouncedClickListener {
    public final Top100MusicActivity activity;

    public Top100PlayAllClickListener(Top100MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        DataSongModel dataSongModel = new DataSongModel();
        // A null or empty list, or a null first entry, shows a message before anything is saved or
        // played.
        if (activity.songs == null || activity.songs.isEmpty() || activity.songs.get(0) == null) {
            activity.showMessage("Không có bài hát");
            return;
        }
        dataSongModel.setSong(activity.songs.get(0));
        dataSongModel.setListSong(activity.songs);
        // The JSON string is built here, before the shuffle, so the stored list keeps the screen's
        // order.
        JsonUtils.putString("key_list_music_play", AppUtils.toJson(dataSongModel));

        List<Song> list = activity.songs;
        // list is the activity's own songs, so the shuffle reorders the screen's list in place.
        Collections.shuffle(list);
        activity.logoutSession();
        // Playback starts 100 ms later. If musicPlayer is still null by then, nothing plays
        // and no screen opens.
        new Handler().postDelayed(() -> {
            if (activity.musicPlayer != null) {
                ((MusicPlayerImpl) activity.musicPlayer).play(list.get(0), list);
                ((MusicPlayerImpl) activity.musicPlayer).play();
                activity.viewModel.flag.setValue(true);
                JsonUtils.putPreference("key_status_shuffle", 1);
                JsonUtils.putPreference("key_status_repeat", 2);

                Intent intent = new Intent(activity, PlayDetailMusicActivity.class);
                // The player and this extra both use list.get(0), the first song after shuffling,
                // not the one saved above.
                intent.putExtra("KEY_DETAIL_MUSIC", list.get(0));
                intent.putExtra("KEY_SCREEN_ALBUM_TOP100", 1);
                activity.clearCache();
                activity.startActivity(intent);
                activity.animateSlideIn();
            }
        }, 100);
    }
}
