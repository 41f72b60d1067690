package vn.briveren.ott.pubsub.event;

/**
 * The user left a group chat (its name is shown).
 */
public class UpdateLeaveGroupViewEvent {
    public String nameChat;

    public UpdateLeaveGroupViewEvent() {
    }

    public UpdateLeaveGroupViewEvent(String nameChat) {
        this.nameChat = nameChat;
    }

    public String getNameChat() {
        return nameChat;
    }

    public void setNameChat(String nameChat) {
        this.nameChat = nameChat;
    }
}
