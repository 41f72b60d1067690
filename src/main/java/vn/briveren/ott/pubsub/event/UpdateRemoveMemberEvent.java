package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

/**
 * A member was removed from a group chat.
 */
public class UpdateRemoveMemberEvent {
    public Chat chat;


    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
