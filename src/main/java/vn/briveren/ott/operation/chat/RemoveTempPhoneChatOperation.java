/*
 * Asks the server to clear the temporary phone on one chat and applies the result. buildRequest
 * returns null for a blank chat id. On success the chat's temp phone becomes an empty string in
 * storage. If the chat is open, ChatManager's copy is cleared too and a
 * RemoveTempPhoneChatEvent(true) is posted. Failures post RemoveTempPhoneChatEvent(false). Every
 * reply also posts Metadata first and an error-code Message2 last.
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
import vn.briveren.ott.pubsub.event.RemoveTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;


public class RemoveTempPhoneChatOperation extends TCPOperation {

    /**
     * Chat id as a Base64 string; it is the only field of the request.
     */
    public String chatID;

    public RemoveTempPhoneChatOperation(String chatID) {
        super(153, CommChat.RemoveTempPhoneChat.iD);
        this.chatID = chatID;
    }

    @Override
    public byte[] buildRequest() {
        AppLog.tagApp().d("Build Request RemoveTempPhoneChat");
        CommChat.RemoveTempPhoneChat.Request.Builder builder = CommChat.RemoveTempPhoneChat.Request.newBuilder();
        // StringUtils.isBlank treats null, empty and whitespace-only ids alike, so any of them
        // gives a null request body.
        if (!org.apache.commons.lang3.StringUtils.isBlank(chatID) && !org.apache.commons.lang3.StringUtils.isBlank(chatID)) {
            builder.setChatId(Base64Util.parseBase64(chatID));
        } else return null;
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        // Sent before the reply is inspected, so it accompanies failures as well.
        EventService metadataEventService = EventService.getInstance();
        Metadata metadata = new Metadata();
        EventBus metadataEventBus = metadataEventService.eventBus;
        if (metadataEventBus != null) {
            metadataEventBus.post(metadata);
        }
        // Keeps -7505 on success and for a non-zero type; a missing type, a missing extension or
        // an unknown chat set R.string.system_error.
        int errorCode = -7505;
        if (!reply.hasType()) {
            AppLog.tagApp().d("RemoveTempPhoneChat has not chatID");
            errorCode = R.string.system_error;
        } else if (reply.getType() == 0) {
            if (reply.hasExtension(CommChat.RemoveTempPhoneChat.iD)) {
                AppLog.tagApp().detailInfo("Process Reply: RemoveTempPhoneChat");
                CommChat.RemoveTempPhoneChat.Reply replyRequest = reply.getExtension(CommChat.RemoveTempPhoneChat.iD);
                // A reply without a chat id is handled like a chat that is not saved locally.
                Chat chat = replyRequest.hasChatId() ? OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(replyRequest.getChatId())) : null;
                if (chat != null) {
                    // An empty string marks the temporary phone as removed; the same value goes
                    // onto ChatManager's copy below.
                    chat.setTempPhone("");
                    OttRepository.getInstance().getChatDataSource().insert(chat);
                    // Only when ChatManager is active and showing this chat are its chat object
                    // and the success event updated.
                    if (ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(chat.getId())) {
                        ChatManager.getInstance().getChat().setTempPhone("");
                        EventService removedEventService = EventService.getInstance();
                        RemoveTempPhoneChatEvent removedEvent = new RemoveTempPhoneChatEvent(true);
                        EventBus removedEventBus = removedEventService.eventBus;
                        if (removedEventBus != null) {
                            removedEventBus.post(removedEvent);
                        }
                    }
                    // The view refresh is posted for every chat that was found, open or not.
                    EventService viewEventService = EventService.getInstance();
                    UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(chat.getId(), chat);
                    EventBus viewEventBus = viewEventService.eventBus;
                    if (viewEventBus != null) {
                        viewEventBus.post(updateChatViewEvent);
                    }
                } else {
                    // The failure event carries false so listeners waiting on this operation can
                    // tell it did not apply.
                    AppLog.tagApp().d("RemoveTempPhoneChat invalid required");
                    errorCode = R.string.system_error;
                    EventService failedEventService = EventService.getInstance();
                    RemoveTempPhoneChatEvent failedEvent = new RemoveTempPhoneChatEvent(false);
                    EventBus failedEventBus = failedEventService.eventBus;
                    if (failedEventBus != null) {
                        failedEventBus.post(failedEvent);
                    }
                }
            } else {
                // Same failure signal as an unknown chat, for a type-0 reply without the
                // extension.
                AppLog.tagApp().d("RemoveTempPhoneChat has not Extension");
                errorCode = R.string.system_error;
                EventService failedEventService = EventService.getInstance();
                RemoveTempPhoneChatEvent failedEvent = new RemoveTempPhoneChatEvent(false);
                EventBus failedEventBus = failedEventService.eventBus;
                if (failedEventBus != null) {
                    failedEventBus.post(failedEvent);
                }
            }
        } else {
            // A non-zero type only logs and sends no RemoveTempPhoneChatEvent.
            AppLog.tagApp().d("RemoveTempPhoneChat chatID: " + reply.getType());
        }
        Message2 errorCodeEvent = new Message2(errorCode);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(errorCodeEvent);
        }
    }
}
