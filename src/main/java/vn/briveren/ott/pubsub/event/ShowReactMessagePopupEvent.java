/*
 * Pairs an Android View with a Message through public fields, getters and setters, with the same
 * members as ShowLongTabMessagePopupEvent.
 */
package vn.briveren.ott.pubsub.event;

import android.view.View;

import vn.briveren.ott.model.message.Message;

public class ShowReactMessagePopupEvent {
    /**
     * The constructor stores both references as given, and the setters let a handler swap either
     * one after the event is built.
     */
    public View bubbleMessage;
    public Message msgReact;

    public ShowReactMessagePopupEvent(View bubbleMessage, Message msgReact) {
        this.bubbleMessage = bubbleMessage;
        this.msgReact = msgReact;
    }

    public View getBubbleMessage() {
        return bubbleMessage;
    }

    public Message getMsgReact() {
        return msgReact;
    }

    public void setBubbleMessage(View bubbleMessage) {
        this.bubbleMessage = bubbleMessage;
    }

    public void setMsgReact(Message msgReact) {
        this.msgReact = msgReact;
    }
}
