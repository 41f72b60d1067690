/*
 * Describes a change to one message, identified by a string id, along with flags telling the
 * receiver whether to scroll, whether the change came from a deletion, whether the message is
 * temporary, and whether it is a delete. Each constructor sets the id and message, plus a
 * different subset of the flags. isTemp is set only through its setter.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class UpdateMessageViewEvent {
    public String  id          = "";
    public Message message     = null;
    public boolean isScroll    = false;
    public boolean isCauseByDeleted = false;
    public boolean isTemp=false;
    /**
     * With no initializer, this takes Java's default of false unless the fourth constructor or the
     * setter sets it.
     */
    public boolean isDeleteMessage;
    public UpdateMessageViewEvent(String id, Message message) {
        this.id = id;
        this.message = message;
    }

    public UpdateMessageViewEvent(String id, Message message, boolean isScroll) {
        this.id = id;
        this.message = message;
        this.isScroll = isScroll;
    }

    public UpdateMessageViewEvent(String id, Message message, boolean isScroll, boolean isCauseByDeleted) {
        this.id = id;
        this.message = message;
        this.isScroll = isScroll;
        this.isCauseByDeleted = isCauseByDeleted;
    }

    /**
     * The flag comes first because a (String, Message, boolean) signature is already taken by the
     * scroll constructor, so the same types in that order could not overload it.
     */
    public UpdateMessageViewEvent(boolean isDeleteMessage,String id, Message message) {
        this.id = id;
        this.message = message;
        this.isDeleteMessage = isDeleteMessage;
    }

    public String getId() {
        return id;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isScroll() {
        return isScroll;
    }

    public boolean isCauseByDeleted() {
        return isCauseByDeleted;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public void setDeleteMessage(boolean deleteMessage) {
        isDeleteMessage = deleteMessage;
    }

    public boolean isDeleteMessage() {
        return isDeleteMessage;
    }
}
