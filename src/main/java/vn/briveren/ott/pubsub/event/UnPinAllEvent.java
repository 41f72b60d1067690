/*
 * Carries one chat id string, exposed only as a public field with no getter.
 */
package vn.briveren.ott.pubsub.event;

public class UnPinAllEvent {
    public String chatId;

    public UnPinAllEvent(String chatId) {
        this.chatId = chatId;
    }
}
