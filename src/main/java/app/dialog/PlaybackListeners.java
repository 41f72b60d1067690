/*
 * Static add and remove hooks for EbookPlayer.PlaybackListener, with optional delays; every body
 * is empty, so calling them changes no listener list.
 */
package app.dialog;

// Empty default implementations for EbookPlayer.PlaybackListener.
public final class PlaybackListeners {

    public static void addListener(EbookPlayer.PlaybackListener listener) {
    }

    public static void removeListener(EbookPlayer.PlaybackListener listener) {
    }

    public static void addListenerDelayed(EbookPlayer.PlaybackListener listener, long delayMillis) {
    }

    public static void removeListenerDelayed(EbookPlayer.PlaybackListener listener, long delayMillis) {
    }

}
