/*
 * Pairs an emoji id string with a Message. Both fields can be reassigned through setters after
 * construction.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class ReactionMessageEvent {
    public String iconEmojiId;
    public Message message;

    /**
     * Sets only the emoji id and leaves message null, so a reader of getMessage must handle null.
     */
    public ReactionMessageEvent(String iconEmojiId) {
        this.iconEmojiId = iconEmojiId;
    }

    public ReactionMessageEvent(String iconEmojiId, Message message) {
        this.iconEmojiId = iconEmojiId;
        this.message = message;
    }

    public String getIconEmojiId() {
        return iconEmojiId;
    }

    public Message getMessage() {
        return message;
    }

    public void setIconEmojiId(String iconEmojiId) {
        this.iconEmojiId = iconEmojiId;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
