/*
 * Callback interface that receives the ContentClipModel of a clicked clip.
 */
package app.ui.callback;

import com.briveren.tnvn.model.ContentClipModel;

public interface ClipClickListener {
    void onClipClicked(ContentClipModel contentClipModel);
}
