/*
 * Holds a Chat and a long uniqueId.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class GetChatEvent {

    public Chat chat;
    /**
     * Stays -1 when the one-argument constructor is used.
     */
    public long uniqueId = -1;

    public GetChatEvent(Chat chat) {
        this.chat = chat;
    }

    public GetChatEvent(Chat chat, long uniqueId) {
        this.chat = chat;
        this.uniqueId = uniqueId;
    }
}
