package vn.briveren.ott.pubsub.event;

/**
 * One logged-in device session was logged out.
 */
public class LogoutSessionEvent {
}
