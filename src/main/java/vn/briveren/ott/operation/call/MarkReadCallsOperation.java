package vn.briveren.ott.operation.call;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.model.Level;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommCall;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.utils.Utils;

/**
 * Sends operation code 276 with a request that has no fields set.
 */
public class MarkReadCallsOperation extends TCPOperation {

    public MarkReadCallsOperation() {
        super(276, CommCall.MarkReadCalls.iD);
    }

    @Override
    public byte[] buildRequest() {
        CommCall.MarkReadCalls.Request.Builder builder = CommCall.MarkReadCalls.Request.newBuilder();
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug(
                AppHelper.appendReplyType(reply,
                        AppHelper
                                .newBuilderFromString("Process CommCall.MarkReadCalls reply: ")
                )
        );
        // Stays system_error when the reply has no type or no extension.
        int messageId = R.string.system_error;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("Process CommCall.MarkReadCalls has not type");
            Utils.logCall("MarkReadCallsOperation Process CommCall.MarkReadCalls has not type");
        } else if (reply.getType() != 0) {
            Utils.logCall("MarkReadCallsOperation Process CommCall.MarkReadCalls type: " + reply.getType());
            AppLog.tagApp().detailError(
                    AppHelper.appendReplyType(reply,
                            AppHelper.newBuilderFromString("Process CommCall.MarkReadCalls type: ")
                    )
            );
            // A non-zero reply type is reported with -7505, the same value as success.
            messageId = -7505;
        } else if (!reply.hasExtension(CommCall.MarkReadCalls.iD)) {
            Utils.logCall("MarkReadCallsOperation CommCall.MarkReadCalls has not Extension");
            AppLog.tagApp().detailError("CommCall.MarkReadCalls has not Extension");
        } else {
            Utils.logCall("MarkReadCallsOperation CommCall.MarkReadCalls DONE");
            messageId = -7505;
            AppLog.tagApp().detailInfo("CommCall.MarkReadCalls done");
            CommCall.MarkReadCalls.Reply extensionReply = reply.getExtension(CommCall.MarkReadCalls.iD);
            // The unread missed-call counter is updated with (true, 0) only after a successful
            // reply.
            CallManager.getInstance().unReadMissCallCount(true, 0);
        }

        // A Level is posted on every path, failures included.
        Level level = new Level(messageId);
        EventBus bus = EventService.getInstance().bus;
        if (bus != null) {
            bus.post(level);
        }
    }
}
