/*
 * Has no fields, so only the type tells a receiver what happened.
 */
package vn.briveren.ott.pubsub.event;

public class RegisterSipSuccessEvent {

    public RegisterSipSuccessEvent() {
    }
}
