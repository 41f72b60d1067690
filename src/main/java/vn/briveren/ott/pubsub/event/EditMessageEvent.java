package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class EditMessageEvent {

    public Message message;

    /**
     * Carries the whole message object rather than only its id.
     */
    public EditMessageEvent(Message message) {
        this.message = message;
    }
}
