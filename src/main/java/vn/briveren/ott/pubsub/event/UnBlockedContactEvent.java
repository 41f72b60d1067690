/*
 * Carries a single id string, set by the constructor and read via getId.
 */
package vn.briveren.ott.pubsub.event;

public class UnBlockedContactEvent {
    public String id = null;

    public UnBlockedContactEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
