/*
 * Pairs a Chat with a Collection of Message objects, storing both references exactly as they are
 * passed to the constructor.
 */
package vn.briveren.ott.pubsub.event;

import java.util.Collection;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;

public class ForwardMessageToChatEvent {

    public Chat chat;
    public Collection<Message> forwardMessages;

    public ForwardMessageToChatEvent(Chat chat, Collection<Message> forwardMessages) {
        this.chat = chat;
        this.forwardMessages = forwardMessages;
    }
}
