package vn.briveren.ott.pubsub.event;

/**
 * The network connection was lost.
 */
public class LostConnectionEvent {
}
