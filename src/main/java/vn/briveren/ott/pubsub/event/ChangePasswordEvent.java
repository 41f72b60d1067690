package vn.briveren.ott.pubsub.event;

/**
 * The password was changed.
 */
public class ChangePasswordEvent {
}
