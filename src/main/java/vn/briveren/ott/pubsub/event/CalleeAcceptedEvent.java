package vn.briveren.ott.pubsub.event;

import p.o.f.e;

public class CalleeAcceptedEvent {

    public e calleeId = null;

    /**
     * Stores the callee id as given; null is kept without a check.
     */
    public CalleeAcceptedEvent(e calleeId) {
        this.calleeId = calleeId;
    }

    public e getCalleeId() {
        return calleeId;
    }
}
