/*
 * A marker class whose instances carry no fields.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateAddMeGroupEvent {

    public UpdateAddMeGroupEvent() {
    }

}
