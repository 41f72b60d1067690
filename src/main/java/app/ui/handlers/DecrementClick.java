/*
 * Debounced click that asks EBookPlayerFragment.playChapter for the chapter before the current
 * chapterIndex, and does nothing while the fragment has no player controller.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.DebouncedClickListener;

public class DecrementClick extends DebouncedClickListener {
    public final EBookPlayerFragment playerFragment;

    public DecrementClick(EBookPlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (playerFragment.playerController != null) {
            EBookPlayerFragment.playChapter(playerFragment, playerFragment.chapterIndex - 1);
        }
    }
}
