/*
 * Binds one clip model to its ClipFragment, so a debounced click asks the fragment to open that
 * clip's detail.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.ui.fragments.ClipFragment;

import app.dialog.DebouncedClickListener;

/**
 * Passes a click on a clip item to ClipFragment.
 */
public class ClipModelClickListener extends DebouncedClickListener {
    public final ClipFragment clipFragment;
    public final ContentClipModel clipModel;

    public ClipModelClickListener(ClipFragment fragment, ContentClipModel model) {
        clipFragment = fragment;
        clipModel = model;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The model captured at construction is used, so each clip row needs its own listener.
        clipFragment.openClipDetail(clipModel);
    }
}
