/*
 * Renames a group chat and refreshes the views that show it. buildRequest returns null when there
 * is no chat or the new name is empty; otherwise it sends the chat id through parseBase64 along
 * with the name. processReply posts an empty Metadata event. On a type 0 reply with the extension,
 * it sets the stored chat's name and last message from the reply, saves the chat, and posts view
 * events. It finishes by posting a Message2 whose id reports the outcome.
 */
package vn.briveren.ott.operation.chat;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.download.Base64Util;
import app.model.Metadata;
import app.model.Message2;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateInfoGroupEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;

public class UpdateGroupOperation extends TCPOperation {
    public Chat chat;
    public String name;
    public UpdateGroupOperation(Chat chat, String name) {
        super(146, CommChat.ChangeGroupName.iD);
        this.chat = chat;
        this.name = name;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailInfo("Build UpdateGroup Request");
        if (chat == null || TextUtils.isEmpty(name)) {
            AppLog.tagApp().detailError("UpdateGroup Request - chat null");
            return null;
        }
        CommChat.ChangeGroupName.Request.Builder builder = CommChat.ChangeGroupName.Request.newBuilder();
        builder.setChatId(Base64Util.parseBase64(this.chat.getId()));
        builder.setName(this.name);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // The loading event goes through getSharedInstance, while every later post uses
        // getInstance.
        EventService eventService = EventService.getSharedInstance();
        Metadata loadingEvent = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(loadingEvent);
        }
        // Stays -7505 for a non-zero type. A missing type or a missing extension sets
        // system_error, and success sets chat_setting_change_name.
        int id = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("UpdateGroup has not type");
            id = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().detailError("UpdateGroup type: " + reply.getType());
            AppLog.tagApp().detailError("UpdateGroup type: " + reply.getType());
            // Only 1009 posts an UpdateChatPerMissionErrorEvent, with a null chat; other non-zero
            // types are just logged.
            if(reply.getType() == 1009){
                EventService errorService = EventService.getInstance();
                UpdateChatPerMissionErrorEvent errorEvent = new UpdateChatPerMissionErrorEvent(null, 1009);
                EventBus errorBus = errorService.eventBus;
                if (errorBus != null) {
                    errorBus.post(errorEvent);
                }
            }

        } else if (reply.hasExtension(CommChat.ChangeGroupName.iD)) {
            AppLog.tagApp().detailInfo("Process UpdateGroup reply");
            CommChat.ChangeGroupName.Reply changeGroupNameReply = reply.getExtension(CommChat.ChangeGroupName.iD);
            // The lookup uses this operation's chat id, not an id from the reply. When that chat
            // is not stored locally, the method returns at once, and neither the view events nor
            // the closing Message2 are posted.
            Chat temp = OttRepository.getInstance().getChatDataSource().getChat(this.chat.getId());
            if(temp == null)return;

                temp.setName(changeGroupNameReply.getName());
                // The rename message from the reply becomes the chat's last message. It is built
                // with the reply message's id and filled in by MessageList.copy.
                Message m = new Message(changeGroupNameReply.getMessage().getMessageId());
                MessageList.copy(m, changeGroupNameReply.getMessage());
                temp.setLastMessage(m);
                // When the chat has unread messages, markReadFromto runs from the chat's last seen
                // message id up to the rename message's id, before the chat is stored.
                if (temp.getUnReadCount() > 0) {
                    ChatManager.markReadFromto(temp.getId(), temp.getLastSeenMessageId(), m.getId());
                }
                OttRepository.getInstance().getChatDataSource().insert(temp);
                // For the open chat, ChatManager gets the updated chat. The rename message is then
                // posted twice: as a single message update, and as a one-entry map keyed by its id
                // for the list view.
                if (ChatManager.getInstance().isActiveChat(temp.getId())) {
                    ChatManager.getInstance().setChat(temp);
                    EventService messageService = EventService.getInstance();
                    UpdateMessageViewEvent messageViewEvent = new UpdateMessageViewEvent(m.getId(), m, true);
                    EventBus messageViewBus = messageService.eventBus;
                    if (messageViewBus != null) {
                        messageViewBus.post(messageViewEvent);
                    }
                    Map<String, Message> messageMap = new HashMap<>();
                    messageMap.put(m.getId(), m);

                    EventService listService = EventService.getInstance();
                    UpdateMessageListViewEvent listViewEvent = new UpdateMessageListViewEvent(messageMap);
                    EventBus listViewBus = listService.eventBus;
                    if (listViewBus != null) {
                        listViewBus.post(listViewEvent);
                    }
                }
                // Posted for the stored chat whether or not it is open. It comes after the message
                // events and before the group info event.
                EventService chatService = EventService.getInstance();
                UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(temp.getId(), temp);
                EventBus chatViewBus = chatService.eventBus;
                if (chatViewBus != null) {
                    chatViewBus.post(chatViewEvent);
                }
                // Checked again, so UpdateInfoGroupEvent, which carries no data, reaches listeners
                // only when the renamed chat is the open one.
                if (ChatManager.getInstance().isActiveChat(temp.getId())) {
                    EventService groupService = EventService.getInstance();
                    UpdateInfoGroupEvent infoGroupEvent = new UpdateInfoGroupEvent();
                    EventBus infoGroupBus = groupService.eventBus;
                    if (infoGroupBus != null) {
                        infoGroupBus.post(infoGroupEvent);
                    }
                }
                id = R.string.chat_setting_change_name;
        } else {
            id = R.string.system_error;
        }
        Message2 message = new Message2(id);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }
    }
}
