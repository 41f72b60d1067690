/*
 * Declares a class with only an empty constructor, so instances carry no data.
 */
package vn.briveren.ott.pubsub.event;

public class ChatResetDatabaseEvent {
    public ChatResetDatabaseEvent() {
    }
}
