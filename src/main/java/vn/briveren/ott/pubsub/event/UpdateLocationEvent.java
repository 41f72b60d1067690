package vn.briveren.ott.pubsub.event;

/**
 * The location was updated on the server.
 */
public class UpdateLocationEvent {
}
