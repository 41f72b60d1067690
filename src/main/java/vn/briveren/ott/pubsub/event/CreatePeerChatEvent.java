/*
 * Carries either an int type or a Chat. Each constructor sets one of them and leaves the other at
 * its default, type 0 or chat null.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class CreatePeerChatEvent {

    public int type = 0;
    public Chat chat = null;

    public CreatePeerChatEvent(int type) {
        this.type = type;
    }

    public CreatePeerChatEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public int getType() {
        return type;
    }
}
