package vn.briveren.ott.pubsub.event;

/**
 * SIP registration failed.
 */
public class RegisterSipErrorEvent {
}
