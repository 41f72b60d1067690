/*
 * Adds contacts to the chat that ChatManager holds as current, and applies the server's reply to
 * the local copy of that chat. buildRequest encodes the current chat id and the user ids of the
 * given contacts into a TCP request. processReply copies the returned chat data onto the stored
 * chat, makes it current, saves it and tells the chat views. An error code is chosen along the way
 * and sent at the end as a Message2 event.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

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
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateAddMemberViewEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class AddMembersOperation extends TCPOperation {

    public ArrayList<Contact> list;

    public AddMembersOperation(ArrayList<Contact> list) {
        super(143, CommChat.AddMembers.iD);
        this.list = list;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().e("Build AddMembers Request");
        CommChat.AddMembers.Request.Builder request = CommChat.AddMembers.Request.newBuilder();
        // The chat id is read from ChatManager when the request is built, not passed to the
        // constructor, so the request targets whichever chat is current at that moment.
        request.setChatId(Base64Util.parseBase64(ChatManager.getInstance().getChat().getId()));
        // Each contact id is decoded from base64 into the user id list. An empty list builds a
        // request with no user ids.
        for (Contact item : list) {
            request.addUserIds(Base64Util.parseBase64(item.getId()));
        }
        return request.build().toByteArray();
    }

    /**
     * A Metadata event goes out first and the Message2 result last. A reply for a chat not stored
     * locally posts the result event without updating the stored chat or the views.
     */
    @Override
    public void processReply(CommModel.Reply reply) {
        EventService eventService = EventService.getInstance();
        Metadata startEvent = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(startEvent);
        }
        // The code stays -7505 unless a failure branch replaces it. The missing-chat return below
        // also posts this starting value.
        int errorCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("AddMembers has not type");
            errorCode = R.string.system_error;
        } else {
            if (reply.getType() != 0) {
                errorCode = R.string.error_data;
                AppLog.tagApp().detailError("AddMembers type: " + reply.getType());
            } else {
                if (reply.hasExtension(CommChat.AddMembers.iD)) {
                    AppLog.tagApp().e("Process AddMembers reply");
                    CommChat.AddMembers.Reply extension = reply.getExtension(CommChat.AddMembers.iD);

                    // The reply carries the chat id in hex, so it is converted to base64 before
                    // the lookup in the chat data source.
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(extension.getChat().getChatId()));
                    if (chat == null) {
                        EventBus missingChatBus = EventService.getInstance().eventBus;
                        if (missingChatBus != null) {
                            missingChatBus.post(new Message2(errorCode));
                        }
                        return;
                    }
                    AppLog.tagApp().e("Process AddMembers reply notify 1");
                    // Server fields are copied onto the stored chat before it is made current and
                    // saved, so ChatManager and the store both get the updated member data.
                    ChatList.copy(chat, extension.getChat());

                    ChatManager.getInstance().setChat(chat);
                    OttRepository.getInstance().getChatDataSource().insert(chat);

                    EventService chatViewService = EventService.getInstance();
                    UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus chatViewBus = chatViewService.eventBus;
                    if (chatViewBus != null) {
                        chatViewBus.post(chatViewEvent);
                    }
                    // If messages are unread, they are marked read from the last seen message to
                    // the last message of the chat.
                    if (chat.getUnReadCount() > 0) {
                        ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), chat.getLastMessage().getId());
                    }
                    // The add-member and message-view updates go out only when this chat is the
                    // one open on screen.
                    if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                        EventService addMemberService = EventService.getInstance();
                        UpdateAddMemberViewEvent addMemberViewEvent = new UpdateAddMemberViewEvent();
                        EventBus addMemberBus = addMemberService.eventBus;
                        if (addMemberBus != null) {
                            addMemberBus.post(addMemberViewEvent);
                        }
                        if (chat.getLastMessage() != null) {
                            EventService messageViewService = EventService.getInstance();
                            UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(chat.getLastMessage().getId(),chat.getLastMessage(),true);
                            EventBus messageViewBus = messageViewService.eventBus;
                            if (messageViewBus != null) {
                                // Sticky posting keeps this event on the bus, so a message view
                                // that registers after the post still receives the latest message.
                                messageViewBus.postSticky(messageViewEvent);
                            }
                        }

                    }

                } else {
                    // A zero reply type with no AddMembers extension is treated as a data error.
                    errorCode = R.string.error_data;
                }
            }
        }
        // Every path that does not return early ends here with one result event carrying the
        // chosen code.
        Message2 resultEvent = new Message2(errorCode);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(resultEvent);
        }
    }


}
