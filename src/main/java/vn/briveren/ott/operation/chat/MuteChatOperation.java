/*
 * Sends a mute or unmute request for one chat over TCP and applies the server's reply to local
 * state. buildRequest encodes the chat id and flag. processReply stores the returned mute flag on
 * the saved chat and on ChatManager's chat, then announces it. Every reply ends with an error-code
 * Message2 post and a Metadata post.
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
import vn.briveren.ott.pubsub.event.UpdateMuteStateEvent;

public class MuteChatOperation extends TCPOperation {

    /**
     * Chat id kept as a Base64 string; Base64Util.parseBase64 converts it only when the request is
     * built.
     */
    public String chatId;
    public boolean isMute;

    public MuteChatOperation(String chatId, boolean isMute) {
        super(154, CommChat.MuteChat.iD);
        this.chatId = chatId;
        this.isMute = isMute;
    }

    @Override
    public byte[] buildRequest() {
        CommChat.MuteChat.Request.Builder builder = CommChat.MuteChat.Request.newBuilder();
        builder.setChatId((Base64Util.parseBase64(chatId)));
        builder.setIsMute(isMute);
        return builder.build().toByteArray();
    }

    @Override
    public void processReply(CommModel.Reply reply) {
        AppLog.tagApp().e("Process Reply MuteChat");
        // Keeps -7505 on success and when the reply type is non-zero. Only a missing type, a
        // missing extension or an unknown chat replace it with R.string.system_error.
        int errorCode = -7505;
        if (reply.hasType()) {
            if (reply.getType() == 0) {
                if (reply.hasExtension(CommChat.MuteChat.iD)) {
                    CommChat.MuteChat.Reply muteChatReply = reply.getExtension(CommChat.MuteChat.iD);
                    // Base64Util.hexToBase64 turns the reply's chat id into the key the chat data
                    // source looks up. A reply without a chat id is treated like an unknown chat.
                    Chat chat = muteChatReply.hasChatId() ? OttRepository.getInstance().getChatDataSource().getChat(Base64Util.hexToBase64(muteChatReply.getChatId())) : null;
                    if (chat != null) {
                        chat.setMuteChat(muteChatReply.getIsMute());
                        OttRepository.getInstance().getChatDataSource().insert(chat);
                        // Sets the server's flag on ChatManager's chat object too, so it matches
                        // the stored copy.
                        ChatManager.getInstance().getChat().setMuteChat(muteChatReply.getIsMute());
                        EventService muteEventService = EventService.getSharedInstance();
                        UpdateMuteStateEvent muteStateEvent = new UpdateMuteStateEvent(true);
                        EventBus muteEventBus = muteEventService.eventBus;
                        if (muteEventBus != null) {
                            muteEventBus.post(muteStateEvent);
                        }
                    } else {
                        AppLog.tagApp().d("MuteChat invalid required");
                        errorCode = R.string.system_error;
                    }
                } else {
                    AppLog.tagApp().d("MuteChat has not Extension");
                    errorCode = R.string.system_error;
                }
            } else {
                AppLog.tagApp().d("MuteChat type: " + reply.getType());
            }
        } else {
            AppLog.tagApp().d("MuteChat has not type");
            errorCode = R.string.system_error;
        }
        // Both posts run on every path. The error code goes to EventService.getInstance(); the
        // Metadata, like the mute event, goes to the shared instance.
        Message2 errorCodeEvent = new Message2(errorCode);
        EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(errorCodeEvent);
        }
        EventService sharedEventService = EventService.getSharedInstance();
        Metadata metadata = new Metadata();
        EventBus sharedEventBus = sharedEventService.eventBus;
        if (sharedEventBus != null) {
            sharedEventBus.post(metadata);
        }
    }
}
