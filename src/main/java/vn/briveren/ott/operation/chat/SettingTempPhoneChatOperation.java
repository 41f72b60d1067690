/*
 * Sets a temporary phone number for one chat and copies the server's answer into local storage and
 * the open chat. buildRequest refuses a blank chat id by returning null, and otherwise sends the
 * id through Base64Util.parseBase64. processReply posts an empty Metadata event first and a
 * Message2 last. Between them, a type 0 reply with the extension updates the stored chat found by
 * the reply's chat id and posts view events, while the failure branches post a
 * SettingTempPhoneChatEvent with false.
 */
package vn.briveren.ott.operation.chat;

import org.greenrobot.eventbus.EventBus;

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
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.SettingTempPhoneChatEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;


public class SettingTempPhoneChatOperation extends TCPOperation {

    public String chatID;
    public String tempPhone;

    public SettingTempPhoneChatOperation(String chatID, String tempPhone){
        super(151, CommChat.SettingTempPhoneChat.iD);
        this.chatID = chatID;
        this.tempPhone = tempPhone;
    }

    @Override
    public byte[] buildRequest(){
        AppLog.tagApp().d("Build Request SettingTempPhoneChat");
        CommChat.SettingTempPhoneChat.Request.Builder builder = CommChat.SettingTempPhoneChat.Request.newBuilder();
        // Only chatID is checked here; tempPhone goes to the builder as given.
        if(org.apache.commons.lang3.StringUtils.isBlank(chatID) || org.apache.commons.lang3.StringUtils.isBlank(chatID))return null;
        builder.setChatId(Base64Util.parseBase64(chatID));
        builder.setTempPhone(tempPhone);
        CommChat.SettingTempPhoneChat.Request request = builder.build();
        return request.toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {

        EventService eventService = EventService.getInstance();
        Metadata loadingEvent = new Metadata();
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(loadingEvent);
        }
        // Stays -7505 for a non-zero type and for a full success. The missing-type,
        // missing-extension and invalid-data branches switch it to system_error.
        int id = -7505;
        if(!reply.hasType()){
            AppLog.tagApp().d("SettingTempPhoneChat has not chatID");
            id = R.string.system_error;
        } else {
            // A non-zero type is only logged. No SettingTempPhoneChatEvent is posted, so listeners
            // waiting on success or failure get only the closing Message2.
            if (reply.getType() != 0) {
                AppLog.tagApp().d("SettingTempPhoneChat chatID: " + reply.getType());
            } else {
                if (!reply.hasExtension(CommChat.SettingTempPhoneChat.iD)) {
                    AppLog.tagApp().d("SettingTempPhoneChat has not Extension");
                    id = R.string.system_error;
                    SettingTempPhoneChatEvent failEvent = new SettingTempPhoneChatEvent(false);
                    EventBus failBus = EventService.getInstance().eventBus;
                    if (failBus != null) {
                        failBus.post(failEvent);
                    }
                } else {
                    AppLog.tagApp().detailInfo("Process Reply: SettingTempPhoneChat");
                    CommChat.SettingTempPhoneChat.Reply extension = reply.getExtension(CommChat.SettingTempPhoneChat.iD);
                    // Both the chat id and the phone must be present, and the chat stored locally,
                    // before anything local is written. Otherwise no stored chat changes.
                    Chat c = extension.hasChatId() ? OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(extension.getChatId())) : null;
                    if(c != null && extension.hasTempPhone()){
                        c.setTempPhone(extension.getTempPhone());
                        OttRepository.getInstance().getChatDataSource().insert(c);
                        // The in-memory active chat is updated, and the success event posted, only
                        // when this chat is the one currently open. For any other chat, listeners
                        // see only the chat view update below.
                        if(ChatManager.getInstance().active() && ChatManager.getInstance().isActiveChat(c.getId())){
                            ChatManager.getInstance().getChat().setTempPhone(extension.getTempPhone());
                            SettingTempPhoneChatEvent successEvent = new SettingTempPhoneChatEvent(true);
                            EventBus successBus = EventService.getInstance().eventBus;
                            if (successBus != null) {
                                successBus.post(successEvent);
                            }
                        }
                        // Posted for every successful local update, whether or not the chat is
                        // open.
                        UpdateChatViewEvent chatViewEvent = new UpdateChatViewEvent(c.getId(), c);
                        EventBus chatViewBus = EventService.getInstance().eventBus;
                        if (chatViewBus != null) {
                            chatViewBus.post(chatViewEvent);
                        }
                    }
                    else {
                        // Reached when the chat id is missing, the chat is not stored locally, or
                        // the temp phone is missing; the reply is then treated as a failure.
                        AppLog.tagApp().d("SettingTempPhoneChat invalid required");
                        id = R.string.system_error;
                        SettingTempPhoneChatEvent failEvent = new SettingTempPhoneChatEvent(false);
                        EventBus failBus = EventService.getInstance().eventBus;
                        if (failBus != null) {
                            failBus.post(failEvent);
                        }
                    }
                }
            }
        }
        Message2 message = new Message2(id);
        EventBus messageBus = EventService.getInstance().eventBus;
        if (messageBus != null) {
            messageBus.post(message);
        }

    }
}
