/*
 * Has no fields, so the event's type alone is its content.
 */
package vn.briveren.ott.pubsub.event;

public class ReceiveUpdateContactEvent {
    public ReceiveUpdateContactEvent() {
    }

}
