package vn.briveren.ott.pubsub.event;

import p.o.f.e;

public class KeepCallAliveEvent {

    public e callId = null;

    /**
     * Holds the call id as given; null is stored without a check.
     */
    public KeepCallAliveEvent(e callId) {
        this.callId = callId;
    }

    public e getCallId() {
        return callId;
    }
}
