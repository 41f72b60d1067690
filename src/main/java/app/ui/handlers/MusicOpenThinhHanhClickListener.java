/*
 * Debounced click handler on MusicFragment that launches AllThinhHanhMusicActivity and then
 * applies the fragment's enter transition.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.music.AllThinhHanhMusicActivity;
import com.briveren.tnvn.ui.fragments.MusicFragment;

import app.dialog.DebouncedClickListener;

public class MusicOpenThinhHanhClickListener extends DebouncedClickListener {
    public final MusicFragment fragment;

    public MusicOpenThinhHanhClickListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    // region DebounceClickListener
    @Override
    public void onDebouncedClick(View v) {
        // The explicit Intent is built from the fragment's context, so the fragment should be
        // attached when the click arrives.
        Intent i = new Intent(fragment.getContext(), AllThinhHanhMusicActivity.class);
        fragment.startActivity(i);
        // Called after startActivity, once the launch has been requested.
        MusicFragment.applyEnterTransition(fragment);
    }
    // endregion
}
