/*
 * Counts down to a sleep deadline for an EbookPlayer, reporting the remaining time to its
 * listeners on each tick and pausing playback when the time runs out.
 */
package app.dialog;

import android.os.CountDownTimer;

public class PlaybackSleepTimer extends CountDownTimer {

    public final EbookPlayer player;

    public PlaybackSleepTimer(EbookPlayer player, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.player = player;
    }

    @Override
    public void onFinish() {
        // Pauses through setPlayWhenReady(false) without releasing, so the playback place is kept;
        // if the player is already gone, no listener hears the finish.
        if (player.player != null) {
            player.player.setPlayWhenReady(false);

            for (EbookPlayer.PlaybackListener listener : player.listeners) {
                listener.onWindowChanged(player.windowIndex);
                listener.onRemainingTimeChanged(0);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (EbookPlayer.PlaybackListener listener : player.listeners) {
            listener.onRemainingTimeChanged(millisUntilFinished);
        }
    }
}
