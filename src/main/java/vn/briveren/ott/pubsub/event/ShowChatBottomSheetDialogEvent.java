/*
 * Pairs a Message with an int position, with one constructor that omits the position.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class ShowChatBottomSheetDialogEvent {
    public Message message;
    /**
     * Stays 0 when the one-argument constructor is used, since Java zero-initialises int fields.
     */
    public int position;

    public ShowChatBottomSheetDialogEvent(Message message) {
        this.message = message;
    }

    public ShowChatBottomSheetDialogEvent(Message message, int position) {
        this.message = message;
        this.position = position;
    }
}
