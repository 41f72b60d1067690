package vn.briveren.ott.pubsub.event;

/**
 * The name, avatar or members of the open group chat changed.
 */
public class UpdateInfoGroupEvent {
}
