/*
 * Carries one mute flag, which is set when the event is built and can be changed through setMute.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateMuteStateEvent {
    public boolean isMute = false;

    public UpdateMuteStateEvent(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
