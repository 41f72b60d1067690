/*
 * Sends a chat's permission settings to the server and stores the chat that the reply returns.
 * buildRequest sends a snapshot of the local chat: id, a fixed type 1, name, join time, permission
 * string and last update. processReply handles three outcomes. Type 1007 stores the chat carried
 * in the reply and posts an error event with it; type 1009 posts an error event with no chat; type
 * 0 with the extension copies the reply into the stored chat and posts UpdateChatPerMissionEvent.
 * After each stored update, ChatManager's chat is replaced when that chat is the active one.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionEvent;

public class UpdateChatPerMissionOperation extends TCPOperation {

    public Chat chat;

    public UpdateChatPerMissionOperation(Chat chat) {
        super(162, CommChat.UpdateChatPermission.iD);
        this.chat = chat;
    }

    @Override
    public byte[] buildRequest() {
        CommChat.UpdateChatPermission.Request.Builder builder = CommChat.UpdateChatPermission.Request.newBuilder();
        CommModel.Chat.Builder chatBuilder = CommModel.Chat.newBuilder();
        chatBuilder.setChatId(Base64Util.parseBase64(chat.getId()));
        // The type is always 1 here, whatever the local chat's own type is.
        chatBuilder.setType(1);
        chatBuilder.setName(chat.getName());
        chatBuilder.setJoinTime(chat.getJoinTime());
        // A null or empty permission string leaves the field unset rather than sending an empty
        // value.
        if (chat.getPermissionString() != null && !chat.getPermissionString().isEmpty())
            chatBuilder.setPermissionSetting(chat.getPermissionString());
        chatBuilder.setLastUpdate(chat.getLastUpdate());
        builder.setChat(chatBuilder);


        CommChat.UpdateChatPermission.Request request = builder.build();
        AppLog.tagApp().detailError("UpdateChatPerMissionOperation: " + request.toString());
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {

        AppLog.tagApp().detailError("UpdateChatPerMissionOperation ");
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("UpdateChatPerMissionOperation has not type");
            return;
        }
        if (reply.getType() != 0) {
            AppLog.tagApp().detailError("UpdateChatPerMissionOperation type: " + reply.getType());
            // On 1007 the reply's chat is read and stored even though the type is non-zero.
            // replyGeneralErrorType runs only after that store, and the error event then carries
            // the stored chat.
            if(reply.getType() == 1007) {
                final CommChat.UpdateChatPermission.Reply extension = reply.getExtension(CommChat.UpdateChatPermission.iD);
                Chat c = new Chat(extension.getChat().getChatId());
                ChatList.copy(c, extension.getChat());
                OttRepository.getInstance().getChatDataSource().insert(c);
                if (ChatManager.getInstance().active()) {
                    if (ChatManager.getInstance().isActiveChat(c.getId())) {
                        ChatManager.getInstance().setChat(c);
                    }
                }
                AppLog.tagApp().detailError("UpdateChatPerMissionOperation type: " + reply.getType() + "getLastUpdate " + extension.getChat().getLastUpdate());
                replyGeneralErrorType(reply.getType());
                UpdateChatPerMissionErrorEvent errorEvent = new UpdateChatPerMissionErrorEvent(c, 1007);
                EventBus errorBus = EventService.getInstance().eventBus;
                if (errorBus != null) {
                    errorBus.post(errorEvent);
                }

            }else if(reply.getType() == 1009){
                // On 1009 only an error event with a null chat is posted. No local data changes,
                // and replyGeneralErrorType is not called.
                EventService eventService = EventService.getInstance();
                UpdateChatPerMissionErrorEvent errorEvent = new UpdateChatPerMissionErrorEvent(null, 1009);
                EventBus errorBus = eventService.eventBus;
                if (errorBus != null) {
                    errorBus.post(errorEvent);
                }
            }
            // Every non-zero type returns here; codes other than 1007 and 1009 are only logged.
            return;
        }
        if (!reply.hasExtension(CommChat.UpdateChatPermission.iD)) {
            //todo build error type
            AppLog.tagApp().e(" has not Extension");
            return;
        }
        AppLog.tagApp().e("Process reply: UpdateChatPerMissionOperation");
        CommChat.UpdateChatPermission.Reply extension = reply.getExtension(CommChat.UpdateChatPermission.iD);

        // The reply's chat id is converted with hexToBase64 before the local lookup.
        Chat temp = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(extension.getChat().getChatId()));
        // These three logs only report which optional fields came back. ChatList.copy below writes
        // the reply's chat into the stored one before it is inserted again.
        if (extension.getChat().hasPermissionSetting())
            AppLog.tagApp().e("UpdateChatPerMissionOperation hasPermissionSetting " + extension.getChat().getPermissionSetting());
        if (extension.getChat().hasOwnerId())
            AppLog.tagApp().e("UpdateChatPerMissionOperation hasOwnerId " + Base64Util.hexToBase64(extension.getChat().getOwnerId()));
        if (extension.getChat().hasGroupLink())
            AppLog.tagApp().e("UpdateChatPerMissionOperation hasGroupLink " + extension.getChat().getGroupLink());
        ChatList.copy(temp, extension.getChat());

        OttRepository.getInstance().getChatDataSource().insert(temp);
        // The just-stored object is handed to ChatManager only when that chat is the open one.
        if (ChatManager.getInstance().active()) {
            if (ChatManager.getInstance().isActiveChat(temp.getId())) {
                ChatManager.getInstance().setChat(temp);
            }
        }

        EventService eventService = EventService.getInstance();
        UpdateChatPerMissionEvent permissionEvent = new UpdateChatPerMissionEvent(temp);
        EventBus permissionBus = eventService.eventBus;
        if (permissionBus != null) {
            permissionBus.post(permissionEvent);
        }
    }
}
