/*
 * Moves the e-book player to its next play mode on each click, wrapping at the end of playModes.
 * When playback is meant to be on, the mode id is mapped to the player's shuffle and repeat
 * settings. It then shows the mode's icon and rebuilds the chapter order: shuffled for mode 3,
 * otherwise in order, with chapterIndex moved to the adapter's selected row.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.model.ExoPlayMode;

import java.util.Collections;

import app.dialog.DebouncedClickListener;

public class PlayModeClickListener extends DebouncedClickListener {
    public final EBookPlayerFragment controller;

    public PlayModeClickListener(EBookPlayerFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (controller.playerController != null) {
            if (controller.playerController.player != null) {
                // Cycle to the next play mode and apply it to the player
                controller.playerController.playModeIndex++;

                // Wraps to the first mode; e.g. with four modes, index 3 goes to 0.
                if (controller.playerController.playModeIndex >= controller.playerController.playModes.length) {
                    controller.playerController.playModeIndex = 0;
                }

                // The player settings change only when shouldPlay is set; the index advances
                // either way.
                if (controller.playerController.shouldPlay) {
                    int modeId = controller.playerController.playModes[controller.playerController.playModeIndex].getModeId();

                    // Modes 0 and 3 use repeat value 0, mode 1 uses 2 and mode 2 uses 1; only mode
                    // 3 turns shuffle on.
                    if (modeId == 0) {
                        controller.playerController.player.setShuffleModeEnabled(false);
                        controller.playerController.player.setRepeatMode(0);
                    } else if (modeId == 1) {
                        controller.playerController.player.setShuffleModeEnabled(false);
                        controller.playerController.player.setRepeatMode(2);
                    } else if (modeId == 2) {
                        controller.playerController.player.setShuffleModeEnabled(false);
                        controller.playerController.player.setRepeatMode(1);
                    } else if (modeId == 3) {
                        controller.playerController.player.setShuffleModeEnabled(true);
                        controller.playerController.player.setRepeatMode(0);
                    }
                }
            }

            // Read even when the player is null, so the icon and chapter order follow getPlayMode
            // whether or not the index moved.
            ExoPlayMode exoPlayMode =
                    controller.playerController.getPlayMode();

            controller.binding.repeatButton.setImageResource(
                    exoPlayMode.getIconId()
            );

            if (exoPlayMode.getModeId() == 3) {
                controller.buildChapterIndexes();

                // Mode 3 shuffles the rebuilt chapter ids and records the current chapterIndex in
                // lastChapterIndex.
                Collections.shuffle(controller.chapterIds);

                controller.lastChapterIndex = controller.chapterIndex;
            } else {
                controller.buildChapterIndexes();

                // Other modes keep the rebuilt order; a selected position of -1 means no selection
                // and leaves chapterIndex as it is.
                if (controller.chapterAdapter != null &&
                        controller.chapterAdapter.selectedPosition != -1) {

                    controller.chapterIndex =
                            controller.chapterAdapter.selectedPosition;
                }
            }
        }
    }
}
