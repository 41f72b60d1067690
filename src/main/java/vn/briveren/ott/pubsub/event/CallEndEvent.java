package vn.briveren.ott.pubsub.event;

/**
 * The call ended; messageId is the string resource that tells why.
 */
public class CallEndEvent {
    public int messageId;
    public String callId;

    public CallEndEvent() {
    }

    public CallEndEvent(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
