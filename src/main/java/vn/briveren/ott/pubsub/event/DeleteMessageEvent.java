package vn.briveren.ott.pubsub.event;

/**
 * A message was deleted.
 */
public class DeleteMessageEvent {
    public String messageId;

    public DeleteMessageEvent() {
    }

    public DeleteMessageEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
