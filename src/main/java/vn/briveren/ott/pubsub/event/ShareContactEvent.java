/*
 * A marker class with no fields, so an instance carries no data beyond its type.
 */
package vn.briveren.ott.pubsub.event;

public class ShareContactEvent {
    public ShareContactEvent() {
    }
}
