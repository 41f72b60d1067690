/*
 * Holds a Collection of Message objects; the constructor stores the reference it receives rather
 * than a copy.
 */
package vn.briveren.ott.pubsub.event;

import java.util.Collection;

import vn.briveren.ott.model.message.Message;

public class ForwardMessageEvent {
    public Collection<Message> messages;

    public ForwardMessageEvent(Collection<Message> messages) {
        this.messages = messages;
    }
}
