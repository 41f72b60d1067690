/*
 * Holds a message id, optionally the Message itself, and the flags isBlink, isFakeAnimation and
 * isJumPinMsg. Four of these are set through the three constructors, while isJumpOriginalMsg is
 * set by none of them.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class JumpMessageEvent {

    public Message message;
    public String messageId;
    public boolean isBlink;
    public boolean isFakeAnimation;
    public boolean isJumPinMsg = false;

    /**
     * No constructor assigns this field, so it stays false unless code writes the public field
     * directly.
     */
    public boolean isJumpOriginalMsg = false;

    public JumpMessageEvent(String messageId, boolean isBlink, boolean isFakeAnimation) {
        this.messageId = messageId;
        this.isBlink = isBlink;
        this.isFakeAnimation = isFakeAnimation;
    }

    public JumpMessageEvent(String messageId, boolean isBlink, boolean isFakeAnimation, boolean isJumPinMsg) {
        this.messageId = messageId;
        this.isBlink = isBlink;
        this.isFakeAnimation = isFakeAnimation;
        this.isJumPinMsg = isJumPinMsg;
    }

    public JumpMessageEvent(Message message, boolean isBlink, boolean isFakeAnimation, boolean isJumPinMsg) {
        this.message = message;
        // Calls message.getId() immediately, so passing a null message throws NullPointerException
        // here. The id is captured at construction time.
        this.messageId = message.getId();
        this.isBlink = isBlink;
        this.isFakeAnimation = isFakeAnimation;
        this.isJumPinMsg = isJumPinMsg;
    }
}
