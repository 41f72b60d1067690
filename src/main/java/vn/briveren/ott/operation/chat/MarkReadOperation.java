package vn.briveren.ott.operation.chat;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.message.Message;

/**
 * Tells the server that the user has read one message (MarkRead, protocol 175).
 */
public class MarkReadOperation extends TCPOperation {

    public final Message message;

    public MarkReadOperation(Message message) {
        super(175, CommMessage.MarkRead.iD);
        this.message = message;
    }

    @Override
    public byte[] buildRequest() {
        // A missing message or chat id gives a null request instead of an exception.
        if (message == null || message.getId() == null || message.getChatId() == null) {
            return null;
        }
        CommMessage.MarkRead.Request.Builder request = CommMessage.MarkRead.Request.newBuilder();
        request.setChatId(Base64Util.parseBase64(message.getChatId()));
        request.setMessageId(Base64Util.parseBase64(message.getId()));
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply rep) {
        if (!rep.hasType()) {
            AppLog.tagApp().detailError("MarkRead has not type");
        } else if (rep.getType() != 0) {
            AppLog.tagApp().detailError("MarkRead type: " + rep.getType());
        } else if (!rep.hasExtension(CommMessage.MarkRead.iD)) {
            AppLog.tagApp().detailError("MarkRead has not Extension");
        } else {
            AppLog.tagApp().d("Process reply: MarkRead");
        }
    }
}
