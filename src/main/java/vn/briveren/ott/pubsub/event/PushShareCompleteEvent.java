/*
 * Has no fields, so a receiver acts on the type alone.
 */
package vn.briveren.ott.pubsub.event;

public class PushShareCompleteEvent {

    public PushShareCompleteEvent() {
    }
}
