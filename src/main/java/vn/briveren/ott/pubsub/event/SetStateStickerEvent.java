/*
 * Carries an int sticker id and a downloaded flag. Both are public fields with getters and
 * setters, so either can change after construction, and readers see the latest value.
 */
package vn.briveren.ott.pubsub.event;

public class SetStateStickerEvent {

    public int stickerId;
    public boolean downloaded;

    public SetStateStickerEvent(int stickerId, boolean downloaded) {
        this.stickerId = stickerId;
        this.downloaded = downloaded;
    }

    public int getStickerId() {
        return stickerId;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }
}
