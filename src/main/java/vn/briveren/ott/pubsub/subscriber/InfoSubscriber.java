/*
 * Declares an empty class with no fields, methods or callbacks.
 */
package vn.briveren.ott.pubsub.subscriber;

public class InfoSubscriber {

}
