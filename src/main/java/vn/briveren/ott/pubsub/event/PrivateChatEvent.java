/*
 * Carries one boolean, privateChat, which is set by the constructor and read through
 * isPrivateChat.
 */
package vn.briveren.ott.pubsub.event;

public class PrivateChatEvent {
    public boolean privateChat;

    public PrivateChatEvent(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }
}
