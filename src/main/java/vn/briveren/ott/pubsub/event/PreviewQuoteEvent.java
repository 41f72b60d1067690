/*
 * Carries the Message given to the constructor, exposed as oldMessage through both a public field
 * and a getter.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class PreviewQuoteEvent {
    public Message oldMessage;

    public PreviewQuoteEvent(Message oldMessage) {
        this.oldMessage = oldMessage;
    }

    public Message getOldMessage() {
        return oldMessage;
    }
}
