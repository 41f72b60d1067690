/*
 * Carries a Chat plus an isViaJoinGroup flag, with a constructor that takes only the chat.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class ShowChatNotificationEvent {
    public Chat chat;
    /**
     * False unless the two-argument constructor sets it, because boolean fields default to false.
     */
    public boolean isViaJoinGroup;

    public ShowChatNotificationEvent(Chat chat) {
        this.chat = chat;
    }

    public ShowChatNotificationEvent(Chat chat, boolean isViaJoinGroup) {
        this.chat = chat;
        this.isViaJoinGroup = isViaJoinGroup;
    }

}
