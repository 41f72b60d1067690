package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

/**
 * The member roles of a group chat changed.
 */
public class UpdateMemberPermissionEvent {
    public Chat chat;

    public UpdateMemberPermissionEvent() {
    }

    public UpdateMemberPermissionEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
