/*
 * Has no fields, so the event's type alone is its whole content.
 */
package vn.briveren.ott.pubsub.event;

public class OnlineStateEvent {

    public OnlineStateEvent() {
    }
}
