/*
 * Uploads a new group avatar file over multipart HTTP and applies the server's answer to the
 * stored chat. buildRequest puts the chat id in the protobuf body and attaches the user id and
 * session id as request parameters. On a good reply, processReply deletes the local file and
 * builds the chat's avatar URL from the session's image base URL. It then saves the chat and posts
 * chat-list, group-info and avatar-success events. A non-zero reply type, and type 1009 in
 * particular, takes a separate error branch. Each path ends with a Message2 result event, except
 * the one for a chat not stored locally, which returns early.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

import app.model.Message2;

import app.core.service.EventService;

import app.download.Base64Util;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.HTTPMultipartFileOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateAvatarSuccessEvent;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateInfoGroupEvent;

import app.text.StringUtils;

import org.apache.commons.io.FileUtils;
public class ChangeGroupAvatarOperation extends HTTPMultipartFileOperation {

    /**
     * Chat id in base64 form. It is decoded into the request body when the request is built.
     */
    public final String chatID;
    /**
     * The same path that is handed to the superclass as the upload file. It is kept so the file
     * can be deleted once the server confirms the change.
     */
    public final File filePath;

    public ChangeGroupAvatarOperation(String chatID, String filePath) {
        super(152, CommChat.ChangeGroupAvatar.iD, new File(filePath));
        this.filePath = new File(filePath);
        this.chatID = chatID;
    }

    /**
     * Same as the first constructor, but also passes an extra File through to the multipart
     * superclass.
     */
    public ChangeGroupAvatarOperation(String chatID, String filePath, File file) {
        super(152, CommChat.ChangeGroupAvatar.iD, new File(filePath), file);
        this.filePath = new File(filePath);
        this.chatID = chatID;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().detailDebug("Build Request ChangeGroupAvatar");
        CommChat.ChangeGroupAvatar.Request.Builder request = CommChat.ChangeGroupAvatar.Request.newBuilder();
        // User id and session id are read at build time, so they reflect the prefs and session
        // current when the request is built, not when the operation was created.
        String uId = AppPrefManager.getInstance().getString(AppPrefManager.USER_ID_KEY);
        String sId = StringUtils.orEmpty(SessionManager.getInstance().getSession().getId());

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("uid", uId);
        parameters.put("sid", sId);
        // The parameters are set inside buildRequest, so they exist only after this method has
        // run.
        setParams(parameters);

        request.setChatId(Base64Util.parseBase64(chatID));
        return request.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().detailDebug("Process Reply ChangeGroupAvatar");
        // No starting value is given. Each branch below assigns one before the result event is
        // built.
        int errorCode;
        if (!reply.hasType()) {
            AppLog.tagApp().detailError("ChangeGroupAvatar has not type");
            errorCode = R.string.system_error;
        } else {
            if (reply.getType() != 0) {
                // Any non-zero type ends with -7505, the same value the update path posts. Type
                // 1009 also posts a sticky permission event with a null chat id.
                errorCode = -7505;
                AppLog.tagApp().detailError("UpdateGroup type: " + reply.getType());
                // 1009: permission error for this chat
                if (reply.getType() == 1009) {
                    EventService permissionService = EventService.getInstance();
                    UpdateChatPerMissionErrorEvent permissionErrorEvent = new UpdateChatPerMissionErrorEvent(null, 1009);
                    EventBus permissionBus = permissionService.eventBus;
                    if (permissionBus != null) {
                        permissionBus.postSticky(permissionErrorEvent);
                    }

                }
            } else {
                if (reply.hasExtension(CommChat.ChangeGroupAvatar.iD)) {
                    AppLog.tagApp().detailInfo("ChangeGroupAvatar done");
                    CommChat.ChangeGroupAvatar.Reply extension = reply.getExtension(CommChat.ChangeGroupAvatar.iD);
                    // The uploaded file is deleted as soon as a reply with the extension arrives,
                    // before the chat lookup, so it is removed even when the chat is not stored.
                    // deleteQuietly does not throw if the deletion fails.
                    FileUtils.deleteQuietly(filePath);
                    // update chat
                    Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(extension.getChatId()));
                    // A reply for a chat not stored locally posts the success result and returns here.
                    if (chat == null) {
                        EventBus missingChatBus = EventService.getInstance().eventBus;
                        if (missingChatBus != null) {
                            missingChatBus.post(new Message2(-7505));
                        }
                        return;
                    }
                    // The URL joins the image base URL, a slash, the returned avatar name and a
                    // suffix. With base B and avatar a1 the result is B/a1_thumb.png.
                    chat.setAvatar(SessionManager.getInstance().getSession().getImageBaseUrl() + "/" + extension.getAvatar() + "_thumb.png");
                    OttRepository.getInstance().getChatDataSource().insert(chat);
                    // update chat list view
                    EventService chatViewService = EventService.getInstance();
                    UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus chatViewBus = chatViewService.eventBus;
                    if (chatViewBus != null) {
                        chatViewBus.post(chatViewEvent);
                    }
                    // Unread messages are marked read from the last seen message up to the last
                    // message.
                    if (chat.getUnReadCount() > 0) {
                        ChatManager.markReadFromto(chat.getId(), chat.getLastSeenMessageId(), chat.getLastMessage().getId());
                    }
                    // update chat view
                    if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                        // The saved chat replaces ChatManager's current chat only when it is the
                        // active one, so that the group-info view reads the new avatar.
                        ChatManager.getInstance().setChat(chat);
                        EventService infoGroupService = EventService.getInstance();
                        UpdateInfoGroupEvent infoGroupEvent = new UpdateInfoGroupEvent();
                        EventBus infoGroupBus = infoGroupService.eventBus;
                        if (infoGroupBus != null) {
                            infoGroupBus.post(infoGroupEvent);
                        }

                    }
                    // The avatar-success event is posted whether or not the chat is active, after
                    // the store and the views have been updated.
                    EventService avatarService = EventService.getInstance();
                    UpdateAvatarSuccessEvent avatarSuccessEvent = new UpdateAvatarSuccessEvent();
                    EventBus avatarBus = avatarService.eventBus;
                    if (avatarBus != null) {
                        avatarBus.post(avatarSuccessEvent);
                    }
                    errorCode = -7505;

                } else {
                    // A zero type with no ChangeGroupAvatar extension is reported as a system
                    // error.
                    errorCode = R.string.system_error;
                    AppLog.tagApp().detailError("ChangeGroupAvatar has not Extension");
                }
            }
        }
        Message2 resultEvent = new Message2(errorCode);
        EventBus resultBus = EventService.getInstance().eventBus;
        if (resultBus != null) {
            resultBus.post(resultEvent);
        }
    }

}
