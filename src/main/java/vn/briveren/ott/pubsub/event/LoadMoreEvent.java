/*
 * Describes a load-more result: whether nothing more remains, plus the message id and the
 * direction it relates to. The type and pinned-message flag are never set by any constructor, only
 * through their setters.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class LoadMoreEvent {
    public boolean noMore = false;
    public String msgId;
    public Message.Type type;
    public int direction;
    public boolean isLoadPinMessage = false;

    public LoadMoreEvent(boolean noMore, String msgId, int direction) {
        this.noMore = noMore;
        this.msgId = msgId;
        this.direction = direction;
    }

    /**
     * Sets only noMore, which leaves msgId null and direction 0.
     */
    public LoadMoreEvent(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Leaves every field at its default: noMore false, msgId and type null, direction 0.
     */
    public LoadMoreEvent() {
    }

    public int getDirection() {
        return direction;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean getNoMore() {
        return noMore;
    }

    public Message.Type getType() {
        return type;
    }

    public boolean isLoadPinMessage() {
        return isLoadPinMessage;
    }

    public void setLoadPinMessage(boolean loadPinMessage) {
        isLoadPinMessage = loadPinMessage;
    }

    public void setType(Message.Type type) {
        this.type = type;
    }
}
