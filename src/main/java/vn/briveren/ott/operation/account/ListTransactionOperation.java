/*
 * Requests transactions in the index range 0 to 100 and reports only a status on the EventService
 * bus. processReply posts a Metadata. It then checks the reply type and extension, and posts a
 * Message2 with -7505 on success or an error string id otherwise. No data event is posted,
 * whatever the reply contains.
 */
package vn.briveren.ott.operation.account;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommAccount;
import vn.briveren.ott.core.protobuf.comm.CommModel;

public class ListTransactionOperation extends TCPOperation {
    public ListTransactionOperation() {
        super(241, CommAccount.ListTransaction.iD);
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: ListTransaction");
        CommAccount.ListTransaction.Request.Builder builder = CommAccount.ListTransaction.Request.newBuilder();
        // The bounds are fixed, so every request asks for the same window, from index 0 to 100.
        builder.setFromIndex(0);
        builder.setToIndex(100);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        EventService instance = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus bus = instance.eventBus;
        if (bus != null) {
            bus.post(metadata);
        }

        // A missing type or extension sets system_error, and a non-zero type uses
        // replyGeneralErrorType. Otherwise -7505 is sent.
        int code = -7505;

        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommAccount.ListTransaction.iD)) {
                    AppLog.tagApp().d("Process reply: ListTransaction");

                    CommAccount.ListTransaction.Reply extension = reply.getExtension(CommAccount.ListTransaction.iD);
                    extension.getTransactionsList();
                } else code = R.string.system_error;
            } else {
                AppLog.tagApp().detailError("ListTransaction type: " + reply.getType());
                code = replyGeneralErrorType(reply.getType());
            }
        } else {
            AppLog.tagApp().detailError("ListTransaction has not type");
            code = R.string.system_error;
        }

        // The Message2 is the only result posted after the Metadata, on every path.
        Message2 message = new Message2(code);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }
}
