/*
 * Carries a chat id and, optionally, a Chat.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class UpdateChatBlockEvent {
    public String id = "";
    public Chat chat = null;

    /**
     * Leaves chat null, so getChat returns null for events built this way and readers must handle
     * that case.
     */
    public UpdateChatBlockEvent(String id) {
        this.id = id;
    }

    public UpdateChatBlockEvent(String id, Chat chat) {
        this.id = id;
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public String getId() {
        return id;
    }
}
