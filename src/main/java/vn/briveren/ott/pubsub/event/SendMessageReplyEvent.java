/*
 * Reports a chat id and message id together with an outcome drawn from the nested Type enum. The
 * fields are public and have no setters, although they can still be reassigned directly.
 */
package vn.briveren.ott.pubsub.event;

public class SendMessageReplyEvent {
    public String chatId;
    public String msgId;
    public Type type;

    public SendMessageReplyEvent(String chatId, String msgId, Type type) {
        this.chatId = chatId;
        this.msgId = msgId;
        this.type = type;
    }

    public String getChatId() {
        return chatId;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    /**
     * Holds exactly two outcomes, so a null type is the only other value the field can hold.
     */
    public enum Type {
        Fail,
        Success
    }
}
