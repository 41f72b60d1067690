/*
 * Has no fields, so receivers react to the type alone.
 */
package vn.briveren.ott.pubsub.event;

public class RetrieveContactsEvent {
    public RetrieveContactsEvent() {
    }
}
