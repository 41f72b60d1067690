/*
 * Adds nothing to UploadMultiEvent, and its type alone marks the batch as failed.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.model.message.Message;

public class UploadMultiErrorEvent extends UploadMultiEvent {
    public UploadMultiErrorEvent(ArrayList<Message> replyList) {
        super(replyList);
    }
}
