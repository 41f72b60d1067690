/*
 * Holds one ByteString callId, stored by the constructor and returned by getCallId.
 */
package vn.briveren.ott.pubsub.event;

import com.google.protobuf.ByteString;

public class KeepCallAliveEvent {

    public ByteString callId = null;

    public KeepCallAliveEvent(ByteString callId) {
        this.callId = callId;
    }

    public ByteString getCallId() {
        return callId;
    }
}
