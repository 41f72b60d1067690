/*
 * Holds a success flag together with either a Chat or an error code.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class JoinChatResultEvent {

    public boolean success = false;
    public Chat chat = null;
    /**
     * Stays -1 unless the (boolean, int) constructor sets it. That constructor and the
     * boolean-only one both leave chat null.
     */
    public int errorCode = -1;

    public JoinChatResultEvent(Chat chat, boolean success) {
        this.chat = chat;
        this.success = success;
    }

    public JoinChatResultEvent(boolean success) {
        this.success = success;
    }

    public JoinChatResultEvent(boolean success, int errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }
}
