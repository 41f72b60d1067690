/*
 * A marker class whose instances carry no fields or state.
 */
package vn.briveren.ott.pubsub.event;

public class StopVoiceEvent {
    public StopVoiceEvent() {
    }
}
