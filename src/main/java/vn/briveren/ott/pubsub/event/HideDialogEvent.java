package vn.briveren.ott.pubsub.event;

/**
 * No fields; delivering it is the whole message.
 */
public class HideDialogEvent {
}
