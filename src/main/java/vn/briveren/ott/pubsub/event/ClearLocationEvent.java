package vn.briveren.ott.pubsub.event;

/**
 * The location was cleared on the server.
 */
public class ClearLocationEvent {
}
