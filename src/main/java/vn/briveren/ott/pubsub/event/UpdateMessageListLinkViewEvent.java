/*
 * Carries a batch of messages keyed by string, plus flags telling a receiver how to apply the
 * batch to a list view: drop earlier data, keep the scroll position, treat it as history, treat it
 * as the first load of a chat, or treat it as pinned messages. The constructors form a ladder in
 * which each one adds the next flag in order, and any flag not passed stays false. The pinned flag
 * can be set only through its setter after construction. All fields are public and mutable, so a
 * receiver sees any change made after the event is built.
 */
package vn.briveren.ott.pubsub.event;

import java.util.HashMap;
import java.util.Map;

import vn.briveren.ott.model.message.Message;

public class UpdateMessageListLinkViewEvent {
    public boolean clearOldData    = false;
    /**
     * Every constructor replaces this empty default with the caller's own map rather than a copy,
     * so later edits by the sender show through, and a null argument leaves the field null.
     */
    public Map<String, Message>    map                   = new HashMap<>();
    public boolean isMaintainPosition=false;
    public boolean isLoadingHistory=false;
    public boolean isFirstTimeLoadChat=false;
    public boolean isLoadPinMessage = false;

    public UpdateMessageListLinkViewEvent(Map<String, Message> messageMap){
        // clearOldData is already false from its initializer, so this assignment changes nothing.
        map=messageMap;
        clearOldData=false;
    }

    public UpdateMessageListLinkViewEvent(Map<String, Message> map, boolean clearOldData){
        this.map=map;
        this.clearOldData=clearOldData;
    }

    /**
     * From this constructor on, the boolean comes before the map, unlike the two-argument form.
     */
    public UpdateMessageListLinkViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition){
        this.clearOldData=clearOldData;
        this.map=map;
        this.isMaintainPosition =isMaintainPosition;
    }

    public UpdateMessageListLinkViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory){
        this.clearOldData=clearOldData;
        this.map=map;
        this.isMaintainPosition =isMaintainPosition;
        this.isLoadingHistory=isLoadingHistory;
    }
    public UpdateMessageListLinkViewEvent(boolean clearOldData, Map<String, Message> map, boolean isMaintainPosition, boolean isLoadingHistory,boolean isFirstTimeLoadChat){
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

    /**
     * No constructor takes this flag, so senders that need it call this setter before posting.
     */
    public void setLoadPinMessage(boolean loadPinMessage) {
        isLoadPinMessage = loadPinMessage;
    }

    public boolean isMaintainPosition() {
        return isMaintainPosition;
    }

    public boolean isLoadPinMessage() {
        return isLoadPinMessage;
    }

    @Override
    public String toString() {
        // isLoadPinMessage is the only flag included here that no constructor can set.
        return "UpdateMessageListViewEvent{" +
                "clearOldData=" + clearOldData +
                ", isMaintainPosition=" + isMaintainPosition +
                ", isLoadingHistory=" + isLoadingHistory +
                ", isFirstTimeLoadChat=" + isFirstTimeLoadChat +
                ", isLoadPinMessage=" + isLoadPinMessage +
                '}';
    }
}
