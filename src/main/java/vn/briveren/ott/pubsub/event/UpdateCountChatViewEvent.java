/*
 * Carries mention and unread counts, a reset flag and a Chat, with setters for every field except
 * the chat.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.Chat;

public class UpdateCountChatViewEvent {
    public int countMentions = 0;
    public int countUnread = 0;
    public boolean isReset = false;
    public Chat chat = null;

    /**
     * Takes all four values at once and stores the counts as given, without any range check.
     */
    public UpdateCountChatViewEvent(int countMentions, int countUnread, boolean isReset, Chat chat) {
        this.countMentions = countMentions;
        this.countUnread = countUnread;
        this.isReset = isReset;
        this.chat = chat;
    }

    /**
     * Builds an event whose counts are 0 and whose isReset is false, from the field initializers;
     * the setters can fill them in afterwards.
     */
    public UpdateCountChatViewEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    public int getCountMentions() {
        return countMentions;
    }

    public int getCountUnread() {
        return countUnread;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setCountMentions(int countMentions) {
        this.countMentions = countMentions;
    }

    public void setCountUnread(int countUnread) {
        this.countUnread = countUnread;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
