package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;

/**
 * A message arrived over the TCP session and may be notified.
 */
public class ShowNotificationTcpEvent {
    public Chat chat;
    public Message message;

    public ShowNotificationTcpEvent() {
    }

    public ShowNotificationTcpEvent(Chat chat, Message message) {
        this.chat = chat;
        this.message = message;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
