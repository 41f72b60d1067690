package vn.briveren.ott.pubsub.event;

import p.o.f.e;

public class KeepAliveCallReplyEvent {

    public e callId = null;

    /**
     * Holds the call id; a distinct type from KeepCallAliveEvent despite the same shape.
     */
    public KeepAliveCallReplyEvent(e callId) {
        this.callId = callId;
    }

    public e getCallId() {
        return callId;
    }
}
