package vn.briveren.ott.pubsub.event;

/**
 * The SMS auto mode of a chat changed.
 */
public class UpdateSmsModeEvent {
    public boolean autoMode;

    public UpdateSmsModeEvent() {
    }

    public UpdateSmsModeEvent(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }
}
