package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

/**
 * Asks to show the delete dialog for a message.
 */
public class ShowDialogDeleteMessageEvent {
    public Message message;

    public ShowDialogDeleteMessageEvent() {
    }

    public ShowDialogDeleteMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
