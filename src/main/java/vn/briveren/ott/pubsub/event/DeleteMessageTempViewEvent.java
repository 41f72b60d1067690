/*
 * Holds a String id; the constructor overwrites the empty-string default with whatever is passed.
 */
package vn.briveren.ott.pubsub.event;

public class DeleteMessageTempViewEvent {
    public String id = "";

    public DeleteMessageTempViewEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
