/*
 * Pairs a uid string with a long activeTime, both set once by the constructor and exposed through
 * getters.
 */
package vn.briveren.ott.pubsub.event;

public class UpdateActiveTimeEvent {
    public String uid;
    public long activeTime;

    public UpdateActiveTimeEvent(String uid, long activeTime) {
        this.uid = uid;
        this.activeTime = activeTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public String getUid() {
        return uid;
    }
}
