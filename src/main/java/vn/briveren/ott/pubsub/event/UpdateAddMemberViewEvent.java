/*
 * Carries one isReceive flag, readable through isReceive and changeable through setReceive.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateAddMemberViewEvent {
    public boolean isReceive = false;

    /**
     * Leaves isReceive at its initializer value, false, until the other constructor or setReceive
     * changes it.
     */
    public UpdateAddMemberViewEvent() { }

    public UpdateAddMemberViewEvent(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }
}
