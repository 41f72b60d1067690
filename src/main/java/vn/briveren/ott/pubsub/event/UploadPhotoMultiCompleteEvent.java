/*
 * Adds nothing to UploadMultiEvent, so receivers distinguish this batch result by its type alone.
 */
package vn.briveren.ott.pubsub.event;

import java.util.ArrayList;

import vn.briveren.ott.model.message.Message;

public class UploadPhotoMultiCompleteEvent extends UploadMultiEvent {

    public UploadPhotoMultiCompleteEvent(ArrayList<Message> replyList) {
        super(replyList);
    }
}
