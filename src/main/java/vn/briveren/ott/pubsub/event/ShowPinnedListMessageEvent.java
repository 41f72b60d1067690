/*
 * Carries a chat id string, set by the constructor and read via getChatId.
 */
package vn.briveren.ott.pubsub.event;

public class ShowPinnedListMessageEvent {
    public String chatId;

    public ShowPinnedListMessageEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
