/*
 * Single-method callback interface that receives the Song a caller selected.
 */
package app.ui.callback;

import com.briveren.tnvn.model.Song;

public interface SongSelectListener {
    void onSongSelected(Song song);
}
