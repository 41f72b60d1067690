/*
 * Callback interface that routes clicks on Song, ContentClipModel and PhimModel items to separate
 * methods.
 */
package app.ui.callback;

import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.Song;

public interface MediaListener {
    void onSongClick(Song song);
    void onClipClick(ContentClipModel clipModel);
    void onMovieClick(PhimModel phimModel);
}
