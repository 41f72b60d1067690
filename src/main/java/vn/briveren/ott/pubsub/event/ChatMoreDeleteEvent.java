/*
 * Holds a show flag, a Message and a tab index.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class ChatMoreDeleteEvent {

    public boolean isShowDelete;
    public Message message;
    /**
     * Left at 0 when the two-argument constructor is used, so a value of 0 cannot tell an explicit
     * first tab apart from an index that was never set.
     */
    public int tabIndex;

    public ChatMoreDeleteEvent(boolean isShowDelete, Message message) {
        this.isShowDelete = isShowDelete;
        this.message = message;
    }


    public ChatMoreDeleteEvent(boolean isShowDelete, Message message, int tabIndex) {
        this.isShowDelete = isShowDelete;
        this.message = message;
        this.tabIndex = tabIndex;
    }
}
