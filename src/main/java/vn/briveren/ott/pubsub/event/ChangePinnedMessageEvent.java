/*
 * Holds a Message together with an isHide flag.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class ChangePinnedMessageEvent {

    public Message message;
    /**
     * Defaults to false, so the one-argument constructor yields isHide false; only the
     * two-argument constructor can set it to true.
     */
    public boolean isHide = false;

    public ChangePinnedMessageEvent(Message message) {
        this.message = message;
    }

    public ChangePinnedMessageEvent(Message message, boolean isHide) {
        this.message = message;
        this.isHide = isHide;
    }


    public Message getMessage() {
        return message;
    }

    public boolean isHide() {
        return isHide;
    }
}
