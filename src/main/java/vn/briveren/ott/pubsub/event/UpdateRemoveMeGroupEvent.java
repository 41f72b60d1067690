/*
 * Has no fields, so receivers act on the event type alone.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateRemoveMeGroupEvent {
}
