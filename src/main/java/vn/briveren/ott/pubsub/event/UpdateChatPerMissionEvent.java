package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

/**
 * The permissions of a group chat changed.
 */
public class UpdateChatPerMissionEvent {
    public Chat chat;

    public UpdateChatPerMissionEvent() {
    }

    public UpdateChatPerMissionEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
