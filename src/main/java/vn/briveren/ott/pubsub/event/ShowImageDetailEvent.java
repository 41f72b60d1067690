package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

/**
 * Shows an image of a chat full screen.
 */
public class ShowImageDetailEvent {
    public Message message;
    public int type;
    public boolean noMore;
    public int direction;
    public String msgId;


    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
