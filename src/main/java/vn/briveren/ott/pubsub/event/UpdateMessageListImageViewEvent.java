/*
 * Carries a map of Message objects keyed by string, the same five boolean flags as
 * UpdateMessageListFileViewEvent, and an int type. Constructors take growing argument lists, each
 * longer one setting one more flag, and flags not passed stay false. No constructor sets
 * isLoadPinMessage or type, so type stays 0 until setType is called and isLoadPinMessage stays
 * false until setLoadPinMessage is called.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.message.Message;

public class UpdateMessageListImageViewEvent {
    public boolean clearOldData = false;
    public Map<String, Message> map = new HashMap<>();
    public boolean isMaintainPosition = false;
    public boolean isLoadingHistory = false;
    public boolean isFirstTimeLoadChat = false;
    public boolean isLoadPinMessage = false;
    /**
     * Has no initializer, so Java gives it 0, and only setType or direct assignment changes it.
     */
    public int type;

    public UpdateMessageListImageViewEvent(Map<String, Message> map) {
        this.map = map;
        this.clearOldData = false;
    }

    /**
     * Takes the map first and clearOldData second, the reverse of the three-, four- and
     * five-argument forms.
     */
    public UpdateMessageListImageViewEvent(Map<String, Message> map, boolean clearOldData) {
        this.map = map;
        this.clearOldData = clearOldData;
    }

    public UpdateMessageListImageViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition) {
        this.clearOldData = clearOldData;
        this.map = map;
        this.isMaintainPosition = isMaintainPosition;
    }

    public UpdateMessageListImageViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory) {
        this.clearOldData = clearOldData;
        this.map = map;
        this.isMaintainPosition = isMaintainPosition;
        this.isLoadingHistory = isLoadingHistory;
    }

    /**
     * Example: passing false, m, true, false, true sets isMaintainPosition and isFirstTimeLoadChat
     * to true, leaves clearOldData and isLoadingHistory false, and leaves type at 0.
     */
    public UpdateMessageListImageViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory, boolean isFirstTimeLoadChat) {
        this.clearOldData = clearOldData;
        this.map = map;
        this.isMaintainPosition = isMaintainPosition;
        this.isLoadingHistory = isLoadingHistory;
        this.isFirstTimeLoadChat = isFirstTimeLoadChat;
    }

    public boolean getClearOldData() {
        return clearOldData;
    }

    public Map<String, Message> getMap() {
        return map;
    }

    public int getType() {
        return type;
    }

    public boolean isLoadingHistory() {
        return isLoadingHistory;
    }

    public boolean isMaintainPosition() {
        return isMaintainPosition;
    }

    public boolean isFirstTimeLoadChat() {
        return isFirstTimeLoadChat;
    }

    public boolean isLoadPinMessage() {

        return isLoadPinMessage;
    }

    public void setLoadPinMessage(boolean loadPinMessage) {
        isLoadPinMessage = loadPinMessage;
    }

    /**
     * The only method that sets type, so a caller that needs a non-zero type must call it after
     * construction.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the five flags but neither the map nor type.
     */
    @Override
    public String toString() {
        return "UpdateMessageListViewEvent{" +
                "clearOldData=" + clearOldData +
                ", isMaintainPosition=" + isMaintainPosition +
                ", isLoadingHistory=" + isLoadingHistory +
                ", isFirstTimeLoadChat=" + isFirstTimeLoadChat +
                ", isLoadPinMessage=" + isLoadPinMessage +
                '}';
    }
}
