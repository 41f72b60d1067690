/*
 * Carries a single chat id, which can only be read through the public field.
 */
package vn.briveren.ott.pubsub.event;

public class LinkJoinGroupEvent {
    public String chatId;

    public LinkJoinGroupEvent(String chatId) {
        this.chatId = chatId;
    }

}
