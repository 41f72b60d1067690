/*
 * Carries a list of ChatStatus entries, each pairing a chat id with an online flag.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

public class UpdateChatStatusEvent {
    /**
     * Replaced by the constructor's list reference, so the event shares that list with the caller.
     */
    public ArrayList<ChatStatus> arrayList = new ArrayList<>();

    public UpdateChatStatusEvent(ArrayList<ChatStatus> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<ChatStatus> getArrayList() {
        return arrayList;
    }


    /**
     * A static nested value type, so entries can be built without an outer event instance; its
     * fields are public but have only getters.
     */
    public static class ChatStatus {
        public String chatId = "";
        public boolean isOnline = false;

        public ChatStatus(String chatId, boolean isOnline) {
            this.chatId = chatId;
            this.isOnline = isOnline;
        }

        public String getChatId() {
            return chatId;
        }

        public boolean isOnline() {
            return isOnline;
        }
    }
}
