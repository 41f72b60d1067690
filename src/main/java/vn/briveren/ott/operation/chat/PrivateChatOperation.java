/*
 * Asks the server to mark one chat private or not, then applies the returned flag. The reply must
 * carry both a chat id and the flag. When it does, the saved chat is updated, and an open chat in
 * ChatManager also gets the flag and a PrivateChatEvent. A chat-view refresh event and an
 * error-code Message2 follow. The multiRequest flag lets a caller that sends several of these
 * suppress the per-reply Metadata post.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.model.Message2;
import app.model.Metadata;
import app.core.service.EventService;
import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.PrivateChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;

public class PrivateChatOperation extends TCPOperation {
    /**
     * Chat id as a Base64 string, parsed into the request's chat id by Base64Util.parseBase64.
     */
    public String chatID;
    /**
     * Requested private state; the value applied locally comes from the reply, not from this
     * field.
     */
    public boolean isPrivate;

    public PrivateChatOperation(String chatID, boolean isPrivate) {
        super(150, CommChat.PrivateChat.iD);
        this.chatID = chatID;
        this.isPrivate = isPrivate;

    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request PrivateChat");
        CommChat.PrivateChat.Request.Builder builder = CommChat.PrivateChat.Request.newBuilder();
        builder.setChatId(Base64Util.parseBase64(chatID));
        builder.setIsPrivate(isPrivate);
        return builder.build().toByteArray();
    }

    /**
     * False by default. When true, processReply posts no Metadata, so it must be set before the
     * reply arrives.
     */
    public boolean multiRequest = false;

    public void setMultiRequest(boolean multiRequest) {
        this.multiRequest = multiRequest;
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailInfo("Process Reply PrivateChat");
        // The Metadata post happens first, before the reply is checked, so it is sent for failed
        // replies too.
        if (!multiRequest) {
            EventService metadataEventService = EventService.getInstance();
            Metadata metadata = new Metadata();
            EventBus metadataEventBus = metadataEventService.eventBus;
            if (metadataEventBus != null) {
                metadataEventBus.post(metadata);
            }
        }
        // Remains -7505 on success, for a non-zero type and when the chat is not saved locally. A
        // missing type, extension, chat id or flag sets R.string.system_error.
        int errorCode = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommChat.PrivateChat.iD)) {
                    CommChat.PrivateChat.Reply privateReply = reply.getExtension(CommChat.PrivateChat.iD);
                    // Both fields are required; a reply with only one of them is rejected as a
                    // system error.
                    if (privateReply.hasChatId() && privateReply.hasIsPrivate()) {
                        Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(privateReply.getChatId()));
                        if (chat != null) {
                            chat.setPrivateChat(privateReply.getIsPrivate());
                            OttRepository.getInstance().getChatDataSource().insert(chat);
                            // The in-memory chat and the PrivateChatEvent are touched only when
                            // ChatManager is active and showing this chat; other chats change only
                            // in storage.
                            if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
                                ChatManager.getInstance().getChat().setPrivateChat(privateReply.getIsPrivate());
                                EventService privateEventService = EventService.getInstance();
                                PrivateChatEvent privateChatEvent = new PrivateChatEvent(privateReply.getIsPrivate());
                                EventBus privateEventBus = privateEventService.eventBus;
                                if (privateEventBus != null) {
                                    privateEventBus.post(privateChatEvent);
                                }
                            }
                           AppLog.tagApp().d(new StringBuilder("PrivateChat isPrivate: ").append(privateReply.getIsPrivate()).append("----------------chatID: ").append(Base64Util.hexToBase64(privateReply.getChatId())).toString());
                            // Sent for every updated chat, whether or not it is the active one, so
                            // list views can redraw it.
                            EventService viewEventService = EventService.getInstance();
                            UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                            EventBus viewEventBus = viewEventService.eventBus;
                            if (viewEventBus != null) {
                                viewEventBus.post(updateChatViewEvent);
                            }

                        }
                    } else {
                        AppLog.tagApp().d("PrivateChat invalid required");
                        errorCode = R.string.system_error;
                    }
                } else {
                    AppLog.tagApp().d("PrivateChat has not Extension");
                    errorCode = R.string.system_error;
                }
            } else {
                AppLog.tagApp().d("PrivateChat type: " + reply.getType());
            }
        } else {
            AppLog.tagApp().d("PrivateChat has not type");
            errorCode = R.string.system_error;
        }
        // Posted on every path, including when the chat was not found locally.
        Message2 errorCodeEvent = new Message2(errorCode);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(errorCodeEvent);
        }
    }
}
