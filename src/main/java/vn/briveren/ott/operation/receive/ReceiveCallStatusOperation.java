/*
 * Handles a pushed call-status message. When the message carries a type of 0, it calls the call
 * manager's unReadMissCallCount with true and 0. Every other message changes nothing, and execute
 * returns null.
 */
package vn.briveren.ott.operation.receive;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.core.operation.ReceiveOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;

public class ReceiveCallStatusOperation extends ReceiveOperation {
    public final String TAG = "ReceiveCallStatusOp";

    public ReceiveCallStatusOperation(byte[] bytes) {
        super(bytes, CommCall.ReceiveCallsStatus.cALLSSTATUS);
    }

    @Override
    public <T> T execute() {
        AppLog.tagApp().detailWarning("ReceiveCallStatus");
        CommCall.ReceiveCallsStatus receiveCallsStatus = getReceive().getExtension(CommCall.ReceiveCallsStatus.cALLSSTATUS);
        // The hasType check stops an absent type field from being read as its default of 0.
        if (receiveCallsStatus.hasType() && receiveCallsStatus.getType() == 0)
            CallManager.getInstance().unReadMissCallCount(true, 0);
        return null;
    }
}
