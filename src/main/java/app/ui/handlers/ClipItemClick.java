/*
 * Debounced click bound to one ContentClipModel, fixed at construction, that opens its detail
 * through the owning ClipFragment's openClipDetail.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.ui.fragments.ClipFragment;

import app.dialog.DebouncedClickListener;

public class ClipItemClick extends DebouncedClickListener {
    public final ClipFragment fragment;
    public final ContentClipModel model;

    public ClipItemClick(ClipFragment fragment, ContentClipModel item) {
        this.fragment = fragment;
        this.model = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openClipDetail(model);
    }
}
