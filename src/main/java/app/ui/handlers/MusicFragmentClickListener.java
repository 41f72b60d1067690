/*
 * Debounced handler for the MusicFragment play/pause control, using the fragment's static helpers.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.MusicFragment;

import app.dialog.DebouncedClickListener;

public class MusicFragmentClickListener extends DebouncedClickListener {
    public final MusicFragment fragment;

    public MusicFragmentClickListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    // region DebounceClickListener
    @Override
    public void onDebouncedClick(View v) {
        MusicFragment.onPlayPauseClick(fragment, v);
        // Runs after the toggle, so the refreshed status reflects the new play state.
        MusicFragment.refreshPlayingStatus(fragment);
    }
    // endregion
}
