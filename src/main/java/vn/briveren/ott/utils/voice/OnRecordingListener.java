package vn.briveren.ott.utils.voice;

/**
 * Told about a voice recording made by VoiceProcessor. Every callback has an empty default.
 */
public interface OnRecordingListener {
    default void onStartRecording() {
    }

    /** Elapsed recording time, ms. */
    default void onProgressRecordingUpdate(long elapsed) {
    }

    default void onStopRecording() {
    }

    default void onRecordingError() {
    }

    /** A MediaRecorder info code (e.g. the maximum duration was reached). */
    default void onInfoListener(int what) {
    }
}
