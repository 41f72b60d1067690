/*
 * Carries a list of messages, stored by reference in a public field with no getter.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import vn.briveren.ott.model.message.Message;

public class RequestDownloadFileEvent {
    public List<Message> messages;

    public RequestDownloadFileEvent(List<Message> _messages) {
        this.messages = _messages;
    }
}
