/*
 * Holds one Chat in a public field, set by the constructor and returned by getChat.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class CreateChatEvent {

    public Chat chat = null;

    public CreateChatEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }
}
