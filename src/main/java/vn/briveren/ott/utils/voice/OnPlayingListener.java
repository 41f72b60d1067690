package vn.briveren.ott.utils.voice;

/**
 * Told about the playback of a recorded voice note by VoiceProcessor. Every callback has an empty
 * default.
 */
public interface OnPlayingListener {
    default void onStartPlaying() {
    }

    /** Played time and total duration, ms. */
    default void onProgressPlayingUpdate(long played, long duration) {
    }

    default void onStopPlaying() {
    }
}
