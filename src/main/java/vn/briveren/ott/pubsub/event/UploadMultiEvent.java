/*
 * Base for the batch upload events, holding the list of messages the batch concerns. Its
 * subclasses only pass that list through.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.model.message.Message;

public abstract class UploadMultiEvent {

    public ArrayList<Message> replyList = new ArrayList<>();

    public UploadMultiEvent(ArrayList<Message> replyList) {
        // Copies the elements into the event's own list, so later changes to the caller's list do
        // not reach the event. A null argument makes addAll throw a NullPointerException.
        this.replyList.addAll(replyList);
    }

    public ArrayList<Message> getReplyList() {
        return replyList;
    }
}
