/*
 * Asks the server to switch a chat's automatic SMS mode on or off and applies the value the server
 * returns. buildRequest sends the chat id and the requested flag. processReply first posts a
 * Metadata event, then picks a notification code from the reply. On a valid reply for a locally
 * stored chat it updates and saves the chat and posts UpdateChatViewEvent and UpdateSmsModeEvent.
 * It ends by posting a Level that carries the code, whatever the outcome.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

import app.download.Base64Util;
import app.model.Level;
import app.model.Metadata;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.operation.TCPOperation;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateSmsModeEvent;

public class UpdateSMSModeOperation extends TCPOperation {

    public String chatID;
    /**
     * This is the requested value; the value saved locally is the one returned in the reply.
     */
    public boolean isMode;

    public UpdateSMSModeOperation(String id, boolean enable) {
        super(147, CommChat.UpdateSMSMode.iD);
        chatID = id;
        isMode = enable;
    }


    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request: UpdateSMSMode");
        CommChat.UpdateSMSMode.Request.Builder builder = CommChat.UpdateSMSMode.Request.newBuilder();
        builder.setChatId(Base64Util.parseBase64(chatID));
        builder.setAutoMode(isMode);

        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().d("Process Reply: UpdateSMSMode");

        EventService eventService = EventService.getInstance();
        // Metadata is posted before the reply is examined, so subscribers get it on every reply,
        // including error replies.
        Metadata metadata = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(metadata);
        }

        // This code is kept on success, on a non-zero reply type and when the chat is not stored
        // locally; only a missing type, missing fields or a missing extension set system_error.
        int notificationCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().d("UpdateSMSMode has not type");
            notificationCode = R.string.system_error;
        } else if (reply.getType() != 0) {
            AppLog.tagApp().d("UpdateSMSMode type: " + reply.getType());
        } else if (reply.hasExtension(CommChat.UpdateSMSMode.iD)) {
            CommChat.UpdateSMSMode.Reply replyResult = reply.getExtension(CommChat.UpdateSMSMode.iD);
            // Both the chat id and the mode flag are required; if either is absent nothing is
            // changed and system_error is reported.
            if (!replyResult.hasChatId() || !replyResult.hasAutoMode()) {
                AppLog.tagApp().d("UpdateSMSMode invalid required");
                notificationCode = R.string.system_error;
            } else {
                Chat chat = OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(replyResult.getChatId()));

                // Check if chat exist
                if (chat != null) {
                    // The reply's flag is stored, not the requested one, so the local state
                    // follows the server.
                    chat.setAutoMode(replyResult.getAutoMode());
                    OttRepository.getInstance().getChatDataSource().insert(chat);

                    // The active chat held by ChatManager is refreshed only when this chat is the
                    // active one.
                    if (ChatManager.getInstance().isActiveChat(chat.getId())) {
                        ChatManager.getInstance().setChat(chat);
                    }

                    EventService viewEventService = EventService.getInstance();
                    UpdateChatViewEvent viewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus viewEventBus = viewEventService.eventBus;
                    if (viewEventBus != null) {
                        viewEventBus.post(viewEvent);
                    }
                    EventService modeEventService = EventService.getInstance();
                    // The mode event carries the server-confirmed flag, matching what was just
                    // saved.
                    UpdateSmsModeEvent modeEvent = new UpdateSmsModeEvent(replyResult.getAutoMode());
                    EventBus modeEventBus = modeEventService.eventBus;
                    if (modeEventBus != null) {
                        modeEventBus.post(modeEvent);
                    }
                }
            }
        } else {
            AppLog.tagApp().d("UpdateSMSMode has not Extension");
            notificationCode = R.string.system_error;
        }
        // The Level is posted in every branch, carrying either the default code or system_error.
        Level level = new Level(notificationCode);
        EventBus resultEventBus = EventService.getInstance().eventBus;
        if (resultEventBus != null) {
            resultEventBus.post(level);
        }
    }
}
