/*
 * Carries a list of selected messages. The list is stored by reference, so the holder of that list
 * can still change what getMessages returns.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import vn.briveren.ott.model.message.Message;

public class ListSelectMessageChangeEvent {
    public List<Message> messages;

    public ListSelectMessageChangeEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
