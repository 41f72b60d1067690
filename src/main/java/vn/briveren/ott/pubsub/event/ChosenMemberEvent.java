/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package vn.briveren.ott.pubsub.event;

public class ChosenMemberEvent {
}
