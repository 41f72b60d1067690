package vn.briveren.ott.pubsub.event;

/**
 * Asks the user to confirm importing the phone book.
 */
public class ImportConfirmEvent {
}
