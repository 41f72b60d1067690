/*
 * Click handler for a group's header card. It passes its fixed clip to the adapter's listener
 * through onContentClick and looks the listener up at tap time.
 */
package app.home.feed;

import android.view.View;

import app.dialog.DebouncedClickListener;

import com.briveren.tnvn.model.ContentClipModel;

public class ContentClipClickListener extends DebouncedClickListener {

    public final ContentClipModel clip;
    public final ClipGroupAdapter adapter;

    public ContentClipClickListener(ClipGroupAdapter adapter, ContentClipModel clip){
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.listener.onContentClick(clip);
    }
}
