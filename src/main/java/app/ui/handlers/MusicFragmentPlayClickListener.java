/*
 * Debounced click handler that passes its MusicFragment to the static
 * MusicFragment.delayOpenPlayDetail, which opens the play detail.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.MusicFragment;

import app.dialog.DebouncedClickListener;

public class MusicFragmentPlayClickListener extends DebouncedClickListener {
    public final MusicFragment fragment;

    public MusicFragmentPlayClickListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    // region DebounceClickListener
    @Override
    public void onDebouncedClick(View v) {
        MusicFragment.delayOpenPlayDetail(fragment);
    }
    // endregion
}
