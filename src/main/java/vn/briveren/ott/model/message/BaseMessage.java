/*
 * Common base for message payloads: a message id that starts as an empty string and a chat id that
 * starts as null.
 */
package vn.briveren.ott.model.message;

public class BaseMessage {
    public String id = "";
    public String chatId;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
