/*
 * Pairs a message id with a list of messages. Both are reachable only through public fields, since
 * no getters exist.
 */
package vn.briveren.ott.pubsub.event;

import java.util.List;

import vn.briveren.ott.model.message.Message;

public class OnClickImageMediaEvent {
    public String messageId;
    public List<Message> listMessage;

    public OnClickImageMediaEvent(String _messageId, List<Message> _listMessage) {
        this.messageId = _messageId;
        this.listMessage = _listMessage;
    }
}
