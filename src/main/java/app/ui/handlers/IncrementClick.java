/*
 * Debounced click that asks EBookPlayerFragment.playChapter for the chapter after the current
 * chapterIndex, and does nothing while the fragment has no player controller.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DebouncedClickListener;

public class IncrementClick extends DebouncedClickListener {
    public final EBookPlayerFragment playerFragment;

    public IncrementClick(EBookPlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (playerFragment.playerController != null) {
            EBookPlayerFragment.playChapter(playerFragment, playerFragment.chapterIndex + 1);
        }
    }
}
