/*
 * Wraps one Message, set by the constructor and read from the public field.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class ShowOriginalMessageClickEvent {
    public Message message;

    public ShowOriginalMessageClickEvent(Message message) {
        this.message = message;
    }
}
