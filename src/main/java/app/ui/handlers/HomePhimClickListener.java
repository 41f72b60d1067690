/*
 * Click handler fixed to one PhimModel. A debounced click makes the HomeFragment open that movie's
 * detail screen, so each item gets its own instance.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomePhimClickListener extends DebouncedClickListener {
    public final HomeFragment fragment;
    public final PhimModel model;

    public HomePhimClickListener(HomeFragment fragment, PhimModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    // region DebounceClickListener
    @Override
    public void onDebouncedClick(View v) {
        fragment.openMovieDetail(this.model);
    }
    // endregion
}
