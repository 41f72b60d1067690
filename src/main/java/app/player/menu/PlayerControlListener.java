/*
 * Callbacks for player controls: replay, pause, resume, stop, release and fullscreen toggling.
 */
package app.player.menu;

public interface PlayerControlListener {
    void onReplay();
    void onPlayerPause();
    void onPlayerResume();
    void onPlayerStop();
    void onRelease();
    void setFullscreen(boolean fullscreen);
}
