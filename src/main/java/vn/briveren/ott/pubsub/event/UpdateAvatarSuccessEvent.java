/*
 * A marker class with only a no-argument constructor and no state.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateAvatarSuccessEvent {
    public UpdateAvatarSuccessEvent() {
    }
}
