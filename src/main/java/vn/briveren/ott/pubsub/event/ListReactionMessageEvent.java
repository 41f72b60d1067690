package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

/**
 * Asks to show the reactions of a message.
 */
public class ListReactionMessageEvent {
    public Message message;

    public ListReactionMessageEvent() {
    }

    public ListReactionMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
