package vn.briveren.ott.pubsub.event;

/**
 * The account was deleted.
 */
public class DeleteAccountEvent {
}
