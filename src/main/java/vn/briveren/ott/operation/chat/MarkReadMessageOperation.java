package vn.briveren.ott.operation.chat;

import java.util.ArrayList;
import java.util.List;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;

/**
 * Tells the server that the user has read the listed messages of a chat (MarkReadMessages,
 * protocol 185). type says how the list is meant (1 = exactly these ids, 2 = from the first to the
 * second); advice is the caller's flag, passed through (a boolean becomes 1 or 0).
 */
public class MarkReadMessageOperation extends TCPOperation {

    public final String chatId;
    public final String messageId;
    public final List<String> messageIds;
    public final int type;
    public final int advice;

    public MarkReadMessageOperation(String chatId, String messageId, ArrayList<String> messageIds, int type, int advice) {
        super(185, CommMessage.MarkReadMessages.iD);
        this.chatId = chatId;
        this.messageId = messageId;
        this.messageIds = messageIds == null ? new ArrayList<String>() : messageIds;
        this.type = type;
        this.advice = advice;
    }

    public MarkReadMessageOperation(String chatId, String messageId, ArrayList<String> messageIds, int type, boolean advice) {
        this(chatId, messageId, messageIds, type, advice ? 1 : 0);
    }

    public MarkReadMessageOperation(String chatId, ArrayList<String> messageIds, int type, int advice) {
        this(chatId, null, messageIds, type, advice);
    }

    @Override
    public byte[] buildRequest() {
        if (chatId == null || chatId.isEmpty()) {
            return null;
        }
        CommMessage.MarkReadMessages.Request.Builder request = CommMessage.MarkReadMessages.Request.newBuilder();
        request.setChatId(Base64Util.parseBase64(chatId));
        // an empty id (a chat's last-seen id before any read) is no id
        if (messageId != null && !messageId.isEmpty()) {
            request.setMessageId(Base64Util.parseBase64(messageId));
        }
        for (String id : messageIds) {
            if (id != null && !id.isEmpty()) {
                request.addMessageIds(Base64Util.parseBase64(id));
            }
        }
        request.setType(type);
        request.setAdvice(advice);
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply rep) {
        if (!rep.hasType()) {
            AppLog.tagApp().detailError("MarkReadMessages has not type");
        } else if (rep.getType() != 0) {
            AppLog.tagApp().detailError("MarkReadMessages type: " + rep.getType());
        } else if (!rep.hasExtension(CommMessage.MarkReadMessages.iD)) {
            AppLog.tagApp().detailError("MarkReadMessages has not Extension");
        } else {
            AppLog.tagApp().d("Process reply: MarkReadMessages");
        }
    }
}
