/*
 * Click handler fixed to one ContentClipModel. A debounced click asks the HomeFragment to open
 * that clip's detail, so each clip view needs its own instance.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeClipClickListener extends DebouncedClickListener {
    public final HomeFragment fragment;
    public final ContentClipModel model;

    public HomeClipClickListener(HomeFragment fragment, ContentClipModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    // region DebounceClickListener
    @Override
    public void onDebouncedClick(View v) {
        fragment.openClipDetail(this.model);
    }
    // endregion
}
