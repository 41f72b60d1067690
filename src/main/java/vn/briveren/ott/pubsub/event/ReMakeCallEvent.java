/*
 * Has no fields or constructor, so only its type carries meaning.
 */
package vn.briveren.ott.pubsub.event;

public class ReMakeCallEvent {
}
