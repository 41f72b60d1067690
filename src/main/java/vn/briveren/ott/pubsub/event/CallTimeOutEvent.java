package vn.briveren.ott.pubsub.event;

/**
 * The call was not answered in time.
 */
public class CallTimeOutEvent {
}
