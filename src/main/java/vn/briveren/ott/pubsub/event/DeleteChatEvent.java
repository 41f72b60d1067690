package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

/**
 * A conversation was deleted.
 */
public class DeleteChatEvent {
    public String id;
    public Chat chat;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
