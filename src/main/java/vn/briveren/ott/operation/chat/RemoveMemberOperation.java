/*
 * Removes one user from a chat through the server and refreshes the local chat from the chat data
 * in the reply. On success it deletes the member row, copies the reply's chat onto the saved chat
 * and stores it. It then posts a view update and marks unread messages read. If that chat is open,
 * it also updates ChatManager and posts member-removed and last-message events. A permission-error
 * reply type is posted as a sticky event; other outcomes end with an error-code Message2.
 */
package vn.briveren.ott.operation.chat;

import android.util.Log;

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
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.event.UpdateRemoveMemberEvent;

public class RemoveMemberOperation extends TCPOperation {

    /**
     * Chat and user ids as Base64 strings; they are used for the request and again for the local
     * member delete.
     */
    public String chatID;
    public String userID;

    public RemoveMemberOperation(String chatID, String userID) {
        super(144, CommChat.RemoveMember.iD);
        this.chatID = chatID;
        this.userID = userID;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build RemoveMember Request");
        CommChat.RemoveMember.Request.Builder builder = CommChat.RemoveMember.Request.newBuilder();
        builder.setChatId(Base64Util.parseBase64(chatID));
        builder.setUserId(Base64Util.parseBase64(userID));
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process RemoveMember reply: " + reply.getType());
        // Metadata is posted before the reply is examined, so failures also trigger it.
        EventService metadataEventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus metadataEventBus = metadataEventService.eventBus;
        if (metadataEventBus != null) {
            metadataEventBus.post(metadata);
        }
        // Stays -7505 on success, when the type is missing and when a type-0 reply lacks the
        // extension. Only reply types other than 0 and 1009 set R.string.error_data.
        int errorCode = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommChat.RemoveMember.iD)) {
                    CommChat.RemoveMember.Reply replyProto = reply.getExtension(CommChat.RemoveMember.iD);
                    // The local delete uses this operation's own ids, not ids from the reply, and
                    // runs before the chat lookup below.
                    OttRepository.getInstance().getMemberDataSource().delete(userID, chatID);

                    // If the chat in the reply is not saved locally, the return also skips the
                    // error-code post at the end.
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(replyProto.getChat().getChatId()));
                    if (chat == null) {
                        return;
                    }

                    Log.e("RemoveMember", new StringBuilder("processReply: CommChat ").append(replyProto.getChat().getMembersList().size()).append(" ").append(replyProto.getChat().getName()).toString());
                    Log.e("RemoveMember", "processReply: CommChat.toString " + replyProto.getChat().toString());

                    // ChatList.copy overwrites the saved chat with the reply's chat data, member
                    // list included, before it is stored.
                    ChatList.copy(chat, replyProto.getChat());
                    OttRepository.getInstance().getChatDataSource().insert(chat);
                    EventService viewEventService = EventService.getInstance();
                    UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus viewEventBus = viewEventService.eventBus;
                    if (viewEventBus != null) {
                        viewEventBus.post(updateChatViewEvent);
                    }
                    // With unread messages, marks messages read from the last seen id up to the
                    // last message's id.
                    if (chat.getUnReadCount() > 0) {
                        ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), chat.getLastMessage().getId());
                    }
                    // Only the chat currently open in ChatManager gets the in-memory replacement
                    // and the two events below.
                    boolean isActiveChat = ChatManager.getInstance().isActiveChat(chat.getId());
                    if (isActiveChat) {
                        ChatManager.getInstance().setChat(chat);
                        EventService removeEventService = EventService.getInstance();
                        UpdateRemoveMemberEvent updateRemoveMemberEvent = new UpdateRemoveMemberEvent();
                        EventBus removeEventBus = removeEventService.eventBus;
                        if (removeEventBus != null) {
                            removeEventBus.post(updateRemoveMemberEvent);
                        }
                        // The last-message refresh is skipped when the updated chat has no last
                        // message.
                        if (chat.getLastMessage() != null) {
                            EventService messageEventService = EventService.getInstance();
                            UpdateMessageViewEvent updateMessageViewEvent = new UpdateMessageViewEvent(chat.getLastMessage().getId(), chat.getLastMessage(), true);
                            EventBus messageEventBus = messageEventService.eventBus;
                            if (messageEventBus != null) {
                                messageEventBus.post(updateMessageViewEvent);
                            }
                        }
                    }
                }
            } else if (reply.getType() == 1009) {
                // postSticky keeps the event on the bus, so a subscriber that registers later
                // still receives it. No chat object is attached.
                EventService permissionEventService = EventService.getInstance();
                UpdateChatPerMissionErrorEvent permissionErrorEvent = new UpdateChatPerMissionErrorEvent(null, 1009);
                EventBus permissionEventBus = permissionEventService.eventBus;
                if (permissionEventBus != null) {
                    // sticky post
                    permissionEventBus.postSticky(permissionErrorEvent);
                }
            } else {
                errorCode = R.string.error_data;
            }
        }
        // Posted for every path that does not return early, including the 1009 case.
        Message2 errorCodeEvent = new Message2(errorCode);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(errorCodeEvent);
        }
    }

}
