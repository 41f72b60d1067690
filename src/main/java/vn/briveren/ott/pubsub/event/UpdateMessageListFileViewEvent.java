/*
 * Carries a map of Message objects keyed by string together with five boolean flags. Five
 * constructors take growing argument lists, each longer one setting one more flag, and any flag
 * not passed keeps its false initializer. isLoadPinMessage is set by no constructor, only through
 * setLoadPinMessage or the public field. Every field is public, so readers can use either the
 * getters or the fields directly.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.message.Message;

public class UpdateMessageListFileViewEvent {
    public boolean clearOldData = false;
    public Map<String, Message> map = new HashMap<>();
    public boolean isMaintainPosition = false;
    public boolean isLoadingHistory = false;
    public boolean isFirstTimeLoadChat = false;
    public boolean isLoadPinMessage = false;

    /**
     * Explicitly sets clearOldData to false, matching its initializer, and leaves every other flag
     * false.
     */
    public UpdateMessageListFileViewEvent(Map<String, Message> map) {
        this.map = map;
        this.clearOldData = false;
    }

    /**
     * The argument order here is map then clearOldData, the reverse of the longer constructors,
     * which take clearOldData before the map.
     */
    public UpdateMessageListFileViewEvent(Map<String, Message> map, boolean clearOldData) {
        this.map = map;
        this.clearOldData = clearOldData;
    }

    public UpdateMessageListFileViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition) {
        this.clearOldData = clearOldData;
        this.map = map;
        this.isMaintainPosition = isMaintainPosition;
    }

    public UpdateMessageListFileViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory) {
        this.clearOldData = clearOldData;
        this.map = map;
        this.isMaintainPosition = isMaintainPosition;
        this.isLoadingHistory = isLoadingHistory;
    }

    /**
     * Example: passing true, m, false, true, false gives clearOldData true and isLoadingHistory
     * true, while isLoadPinMessage stays false.
     */
    public UpdateMessageListFileViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory, boolean isFirstTimeLoadChat) {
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

    /**
     * The only method that changes isLoadPinMessage, so it must be called after construction when
     * that flag is needed.
     */
    public void setLoadPinMessage(boolean loadPinMessage) {
        isLoadPinMessage = loadPinMessage;
    }

    /**
     * Prints the five flags but not the map or any of its contents.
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
