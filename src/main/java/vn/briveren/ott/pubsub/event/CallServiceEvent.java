/*
 * Holds a single int id given at construction and returned by getId.
 */
package vn.briveren.ott.pubsub.event;

public class CallServiceEvent {
    public int id;

    public CallServiceEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
