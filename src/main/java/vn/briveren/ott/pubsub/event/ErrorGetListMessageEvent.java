/*
 * Holds the String msgId passed to the constructor and returns it from getMsgId.
 */
package vn.briveren.ott.pubsub.event;

public class ErrorGetListMessageEvent {
    public String msgId;

    public ErrorGetListMessageEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
