/*
 * Callback interface that receives the ContentClipModel of a selected clip.
 */
package app.ui.callback;

import com.briveren.tnvn.model.ContentClipModel;

public interface ClipSelectListener {
    void onClipSelected(ContentClipModel contentClipModel);
}
