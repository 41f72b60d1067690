/*
 * Fetches a single chat by id and, only when the reply holds exactly one chat, stores it and posts
 * a ShowChatNotificationEvent. The isViaJoinGroup flag is passed through unchanged into that
 * event. Error replies are logged and handed to replyGeneralErrorType; in that case no event is
 * posted and nothing is stored.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.download.Base64Util;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ShowChatNotificationEvent;
import vn.briveren.ott.utils.Utils;

/**
 * Uses the same request code 163 and GetChats extension as the other chat-fetch operations; it
 * differs only in how the reply is used.
 */
public class GetChatListOperation extends TCPOperation {

    public String chatId;
    /**
     * Stays false when the single-argument constructor is used.
     */
    public boolean isViaJoinGroup;
    public GetChatListOperation(String  chatId) {
        super(163, CommChat.GetChats.iD);
        this.chatId = chatId;
    }
    public GetChatListOperation(String  chatId, boolean isViaJoinGroup) {
        super(163, CommChat.GetChats.iD);
        this.chatId = chatId;
        this.isViaJoinGroup = isViaJoinGroup;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e(AppHelper.newBuilderFromString("Build Request: GetChatListOperation chatId = ").append(chatId).toString());
        CommChat.GetChats.Request.Builder builder = CommChat.GetChats.Request.newBuilder();
        // lastTime is fixed at 0 here rather than taken from the session.
        builder.setLastTime(0);
        // An empty chatId makes buildRequest return null after an error log. Otherwise the Base64
        // id is decoded to raw bytes.
        if (chatId.isEmpty()) {
            AppLog.tagApp().detailError("miss params");
            return null;
        } else  {
            builder.addChatId(Base64Util.parseBase64(chatId));
        }
        CommChat.GetChats.Request request = builder.build();

        Utils.logChat(AppHelper.newBuilderFromString("Build Request: GetChatListOperation chatId = ").append(chatId).toString());
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("GetChatListOperation has not type");
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError(AppHelper.appendReplyType(reply, AppHelper.newBuilderFromString("GetChatListOperation type: ")));
            // The mapped message id is discarded; no result event is posted on errors.
            replyGeneralErrorType(reply.getType());
        } else if (reply.hasExtension(CommChat.GetChats.iD)) {
            AppLog.tagApp().e("Process reply: GetChatListOperation");

            CommChat.GetChats.Reply chats = reply.getExtension(CommChat.GetChats.iD);

            AppLog.tagApp().e(AppHelper.newBuilderFromString("GetChatListOperation Chat size: ").append( chats.getChatsCount()).toString());

            // Replies with zero chats or more than one chat are ignored: nothing is inserted and
            // nothing is posted.
            if (chats.getChatsCount() == 1) {
                // The Chat is built with the id taken directly from the proto chat, and
                // ChatList.copy then fills in the remaining fields.
                Chat chat = new Chat(chats.getChats(0).getChatId());
                ChatList.copy(chat, chats.getChats(0));
                Utils.logChat("Build Request: GetChatListOperation chatId = " + chat.toString());
                OttRepository.getInstance().getChatDataSource().insert(chat);
                EventBus notificationBus = EventService.getInstance().eventBus;
                if (notificationBus != null) {
                    notificationBus.post(new ShowChatNotificationEvent(chat, isViaJoinGroup));
                }
            }
        }
    }


}
