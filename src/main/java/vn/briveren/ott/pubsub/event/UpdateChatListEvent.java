/*
 * A marker class; creating one passes no data.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateChatListEvent {
    public UpdateChatListEvent() {
    }
}
