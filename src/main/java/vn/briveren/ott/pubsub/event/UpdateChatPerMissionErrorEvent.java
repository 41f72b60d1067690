/*
 * Carries a Chat with an int error type, both readable and replaceable through getters and
 * setters.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class UpdateChatPerMissionErrorEvent {
    public Chat chat;
    /**
     * Stays 0 when the one-argument constructor is used because int fields default to zero, so a
     * reader sees 0 for an event built with only a chat.
     */
    public int typeError;

    public UpdateChatPerMissionErrorEvent(Chat chat) {
        this.chat = chat;
    }

    public UpdateChatPerMissionErrorEvent(Chat chat, int typeError) {
        this.chat = chat;
        this.typeError = typeError;
    }

    public Chat getChat() {
        return chat;
    }

    public int getTypeError() {
        return typeError;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public void setTypeError(int typeError) {
        this.typeError = typeError;
    }
}
