package vn.briveren.ott.pubsub.event;

/**
 * All other device sessions were logged out.
 */
public class LogoutOtherSessionsEvent {
}
