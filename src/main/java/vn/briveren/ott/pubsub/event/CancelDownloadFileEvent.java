/*
 * Holds the String messageId passed to the constructor and returns it from getMessageId.
 */
package vn.briveren.ott.pubsub.event;

public class CancelDownloadFileEvent {
    public String messageId;

    public CancelDownloadFileEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
