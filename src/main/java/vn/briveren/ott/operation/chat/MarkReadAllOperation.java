package vn.briveren.ott.operation.chat;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;

/**
 * Tells the server that the user has read a whole chat (MarkReadAll, protocol 183). The other
 * members then get the ReceiveReadAll push.
 */
public class MarkReadAllOperation extends TCPOperation {

    public final String chatId;

    public MarkReadAllOperation(String chatId) {
        super(183, CommMessage.MarkReadAll.iD);
        this.chatId = chatId;
    }

    @Override
    public byte[] buildRequest() {
        if (chatId == null || chatId.isEmpty()) {
            return null;
        }
        CommMessage.MarkReadAll.Request.Builder request = CommMessage.MarkReadAll.Request.newBuilder();
        request.setChatId(Base64Util.parseBase64(chatId));
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply rep) {
        if (!rep.hasType()) {
            AppLog.tagApp().detailError("MarkReadAll has not type");
        } else if (rep.getType() != 0) {
            AppLog.tagApp().detailError("MarkReadAll type: " + rep.getType());
        } else if (!rep.hasExtension(CommMessage.MarkReadAll.iD)) {
            AppLog.tagApp().detailError("MarkReadAll has not Extension");
        } else {
            AppLog.tagApp().d("Process reply: MarkReadAll");
        }
    }
}
