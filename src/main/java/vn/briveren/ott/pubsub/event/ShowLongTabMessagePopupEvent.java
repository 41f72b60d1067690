/*
 * Pairs an Android View with a Message; both are set by the constructor and can be read or
 * replaced through getters, setters or the public fields.
 */
package vn.briveren.ott.pubsub.event;

import android.view.View;

import vn.briveren.ott.model.message.Message;

public class ShowLongTabMessagePopupEvent {
    /**
     * Holds the caller's View reference itself, not a copy, so later changes to that view are
     * visible through this event.
     */
    public View bubbleMessage;
    public Message msgReact;

    public ShowLongTabMessagePopupEvent(View bubbleMessage, Message msgReact) {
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
