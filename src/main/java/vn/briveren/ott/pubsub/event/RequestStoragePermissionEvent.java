/*
 * Carries one Message, exposed only through the public field.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.Message;

public class RequestStoragePermissionEvent {
    public  Message message;

    public RequestStoragePermissionEvent(Message _message) {
        this.message = _message;
    }
}
