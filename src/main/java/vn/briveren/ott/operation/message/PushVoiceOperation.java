/*
 * Turns a finished voice recording into an outgoing voice message for one chat. The message is
 * saved in the sending state and the chat's last message is updated, and both views are told
 * through the event bus before any file work starts. The recording is then moved into the external
 * cache under a random name, and the message and chat are saved again with that path. An
 * UploadVoiceOperation is started on the final file unless ChatManager reports an error for the
 * message. execute returns null on every path.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.UUID;

import app.util.AppHelper;
import app.model.Message2;
import app.core.service.EventService;
import app.task.OperationTask;

import org.apache.commons.io.FileUtils;
import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.VoiceMessage;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.Utils;

public class PushVoiceOperation extends OperationTask {
    public Context context;
    public String filePath;
    public long length;
    public Chat mChat;

    public PushVoiceOperation(Context context, String filePath, long length, Chat chat) {
        this.context = context;
        this.filePath = filePath;
        this.length = length;
        this.mChat = chat;
    }

    @Override
    public <T> T execute() {
        // This local chat takes the field's value. The null check below reads the field, and
        // everything after it uses this local value.
        Chat mChat = this.mChat;
        // With no chat, only a system_error toast is posted and nothing is stored.
        if (this.mChat == null) {
            EventService eventService = EventService.getInstance();
            Message2 toastEvent = new Message2(R.string.system_error);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(toastEvent);
            }
            return null;
        }
        File f = new File(filePath);
        // A missing recording ends the operation silently, with no toast and no stored message.
        if (!f.exists()) {
            return null;
        }
        VoiceMessage voiceMessage = new VoiceMessage();
        // Size is read from the file on disk in bytes. The constructor's length is narrowed to int
        // for the duration, so a value above Integer.MAX_VALUE would wrap.
        voiceMessage.setSize(f.length());
        voiceMessage.setLocalPath(filePath); //path cua origin
        voiceMessage.setDuration((int) length);
        voiceMessage.setLocal(true);
        voiceMessage.setName(f.getName());


        // The profile comes from SessionManager first and from AppHelper as a fallback. If
        // SessionManager has no instance, profile stays null and the method returns at the next
        // check.
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }

        if (profile == null) return null;

        // A non-null profile means SessionManager had an instance above, so this call can rely on
        // it. The session's diff time shifts the local clock, for example a local 1,000,000 ms
        // with a diff of 2,000 gives 998,000.
        long timeNow = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        vn.briveren.ott.model.Member member = new vn.briveren.ott.model.Member(profile.getId());
        member.setName(profile.getName());
        member.setAvatar(profile.getAvatar());

        Message message = new Message();
        message.setChatId(mChat.getId());

        message.setSender(member);
        message.setTime(timeNow);
        message.setType(Message.Type.VOICE);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);

        message.setData(voiceMessage);
        message.setMine(true);

        // This first save lets the views show the message as sending before the slower file copy.
        // Its id is the one the message view event carries.
        OttRepository.getInstance().getMessageDataSource().insertMessage(message);

        EventService messageEventService = EventService.getInstance();
        UpdateMessageViewEvent updateMessageViewEvent = new UpdateMessageViewEvent(message.getId(), message, true);
        EventBus messageEventBus = messageEventService.eventBus;
        if (messageEventBus != null) {
            messageEventBus.post(updateMessageViewEvent);
        }
        mChat.setLastMessage(message);
        OttRepository.getInstance().getChatDataSource().insert(mChat);
        EventService chatEventService = EventService.getInstance();
        UpdateChatViewEvent updateChatViewEvent = new UpdateChatViewEvent(mChat.getId(), mChat);
        EventBus chatEventBus = chatEventService.eventBus;
        if (chatEventBus != null) {
            chatEventBus.post(updateChatViewEvent);
        }


        // copy the recording into the cache under a random name, then remove the original
        String fileName = UUID.randomUUID().toString().replaceAll("-", "");
        final File fileCache = Utils.getExternalCacheDir(context);
        // The name is the UUID's 32 hex characters with the dashes removed, plus ".m4a".
        File mainFile = new File(fileCache, AppHelper.concatThreeStrings(fileName, ".", "m4a"));
        try {
            // A failed copy is logged. The original is then kept, and the message keeps the
            // original path.
            FileUtils.copyFile(f, mainFile);
            // The original is deleted only after a successful copy, so one copy of the recording
            // always remains.
            FileUtils.deleteQuietly(f);
        } catch (Exception ex) {
            AppLog.tagApp().detailError(ex.getMessage());
            mainFile = f;
        }

        // The message and chat are stored a second time so they carry the final path, which is
        // either the cache file or the original after a failed copy.
        voiceMessage.setLocalPath(mainFile.getPath());
        voiceMessage.setLocal(true);
        message.setData(voiceMessage);
        OttRepository.getInstance().getMessageDataSource().insertMessage(message);
        mChat.setLastMessage(message);
        OttRepository.getInstance().getChatDataSource().insert(mChat);

        // When the check reports an error, no upload starts and the message stays as stored.
        if (ChatManager.getInstance().checkMessageError(message, false)) {
            return null;
        } else {
            UploadVoiceOperation task = new UploadVoiceOperation(message, mainFile.getPath());
            task.fire();
            return null;
        }
    }
}
