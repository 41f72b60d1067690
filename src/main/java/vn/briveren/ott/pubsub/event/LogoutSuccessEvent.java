/*
 * Has no fields, so only the type itself carries meaning to a receiver.
 */
package vn.briveren.ott.pubsub.event;

public class LogoutSuccessEvent {
}
