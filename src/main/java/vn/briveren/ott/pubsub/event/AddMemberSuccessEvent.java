package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

/**
 * Members were added to a group chat (sticky).
 */
public class AddMemberSuccessEvent {
    public Chat chat;


    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
