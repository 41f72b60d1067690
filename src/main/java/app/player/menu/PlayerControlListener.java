package app.player.menu;

/**
 * Callbacks for replay, pause, resume, stop, release and fullscreen changes.
 */
public interface PlayerControlListener {
    void onReplay();
    void onPause2();
    void onResume2();
    void onStop2();
    void onRelease();
    void setFullscreen(boolean fullscreen);
}
