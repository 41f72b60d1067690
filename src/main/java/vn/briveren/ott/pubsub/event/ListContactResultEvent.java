/*
 * Carries a contact count. The constructor always replaces the zero default.
 */
package vn.briveren.ott.pubsub.event;

public class ListContactResultEvent {
    public int contactAmount = 0;

    public ListContactResultEvent(int contactAmount) {
        this.contactAmount = contactAmount;
    }

}
