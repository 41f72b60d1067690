/*
 * Holds one protobuf ByteString in calleeId, stored as given; ByteString values are immutable.
 */
package vn.briveren.ott.pubsub.event;

import com.google.protobuf.ByteString;

public class CalleeAcceptedEvent {

    public ByteString calleeId = null;

    public CalleeAcceptedEvent(ByteString calleeId) {
        this.calleeId = calleeId;
    }

    public ByteString getCalleeId() {
        return calleeId;
    }
}
