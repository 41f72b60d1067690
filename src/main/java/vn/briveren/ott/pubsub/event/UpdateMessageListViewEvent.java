/*
 * Carries a batch of messages keyed by string, with the same flag set and constructor ladder as
 * the link-view event, plus a flag for whether the receiver should check the unread divider. Every
 * flag defaults to false except the unread-divider check, which starts true and changes only
 * through its setter. Each constructor stores the caller's map directly, so the event and its
 * sender share one map. All fields are public, and receivers can read them directly or through the
 * getters.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.message.Message;

public class UpdateMessageListViewEvent {
    public boolean clearOldData    = false;
    public Map<String, Message>    map                   = new HashMap<>();
    public boolean isMaintainPosition=false;
    public boolean isLoadingHistory=false;
    public boolean isFirstTimeLoadChat=false;
    public boolean isLoadPinMessage = false;
    /**
     * This is the only flag that defaults to true, and no constructor sets it, so every event asks
     * for the divider check unless setNeedCheckUnreadDivider(false) is called.
     */
    public boolean isNeedCheckUnreadDivider = true;

    public UpdateMessageListViewEvent(Map<String, Message> messageMap){
        // The caller's map replaces the empty default without copying, so a null argument leaves
        // map null.
        map=messageMap;
        clearOldData=false;
    }

    public UpdateMessageListViewEvent(Map<String, Message> map, boolean clearOldData){
        this.map=map;
        this.clearOldData=clearOldData;
    }

    /**
     * The boolean comes first here, unlike the two-argument form, so the two overloads take their
     * arguments in different orders.
     */
    public UpdateMessageListViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition){
        this.clearOldData=clearOldData;
        this.map=map;
        this.isMaintainPosition =isMaintainPosition;
    }

    public UpdateMessageListViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory){
        this.clearOldData=clearOldData;
        this.map=map;
        this.isMaintainPosition =isMaintainPosition;
        this.isLoadingHistory=isLoadingHistory;
    }

    public UpdateMessageListViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory,boolean isFirstTimeLoadChat){
        this.clearOldData=clearOldData;
        this.map=map;
        this.isMaintainPosition =isMaintainPosition;
        this.isLoadingHistory=isLoadingHistory;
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

    public boolean isFirstTimeLoadChat() {
        return isFirstTimeLoadChat;
    }

    public void setLoadPinMessage(boolean loadPinMessage) {
        isLoadPinMessage = loadPinMessage;
    }

    public boolean isMaintainPosition() {
        return isMaintainPosition;
    }

    public boolean isLoadPinMessage() {
        return isLoadPinMessage;
    }

    public boolean isNeedCheckUnreadDivider() {
        return isNeedCheckUnreadDivider;
    }

    public void setNeedCheckUnreadDivider(boolean isNeedCheckUnreadDivider) {
        this.isNeedCheckUnreadDivider = isNeedCheckUnreadDivider;
    }

    @Override
    public String toString() {
        // Five flags are printed, and isNeedCheckUnreadDivider is not among them.
        return "UpdateMessageListViewEvent{" +
                "clearOldData=" + clearOldData +
                ", isMaintainPosition=" + isMaintainPosition +
                ", isLoadingHistory=" + isLoadingHistory +
                ", isFirstTimeLoadChat=" + isFirstTimeLoadChat +
                ", isLoadPinMessage=" + isLoadPinMessage +
                '}';
    }
}
