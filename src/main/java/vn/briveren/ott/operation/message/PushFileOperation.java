/*
 * Starts sending a local file into a chat. It builds a FileMessage and an outgoing FILE message in
 * the MSG_SENDING status from the current profile. The message is stored and set as the chat's
 * last message, and the chat view is notified. The file is then copied into the chat's file
 * directory, and unless checkMessageError reports an error, UploadFileOperation is fired.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.model.Message2;
import app.task.OperationTask;

import app.util.AppHelper;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.utils.ChatUtils;

import org.apache.commons.io.FileUtils;
public class PushFileOperation extends OperationTask {

    public Chat mChat;
    public String filePath;
    public String fileName;
    public FileMessage.Type type;
    /**
     * The size comes from the caller and is not read from the file.
     */
    public long size;

    public Context context;

    public PushFileOperation(Context context, String filePath, String fileName, FileMessage.Type type, long size, Chat chat) {
        this.context = context;
        this.filePath = filePath;
        this.type = type;
        this.size = size;
        this.fileName = fileName;
        this.mChat = chat;
    }

    @Override
    public <T> T execute() {

        // Only a null chat posts system_error. A missing file, a missing profile or a
        // checkMessageError result of true return without posting anything.
        if (mChat == null) {
            EventService eventService = EventService.getInstance();
            Message2 result = new Message2(R.string.system_error);
            EventBus eventBus = eventService.eventBus;
            if (eventBus != null) {
                eventBus.post(result);
            }
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) return null;

        String name = file.getName();
        FileMessage fileMessage = new FileMessage();
        fileMessage.setName(fileName);
        fileMessage.setSize(size);
        fileMessage.setType(type);
        // The URL and the local path both start as the source path. The local path is switched to
        // the cache copy further down.
        fileMessage.setUrl(filePath);
        fileMessage.setMimeType("");
        fileMessage.setLocalPath(filePath);
        fileMessage.setLocal(true);

        AppLog.tagApp().detailError(fileMessage.getType());

        Member sender = null;
        Profile profile = null;
        // Takes the session's profile and falls back to AppHelper.getCurrentProfile when that is
        // null. With no profile at all, nothing is stored.
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }

        if (profile == null) {
            return null;
        }

        sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());

        // Shifts device time by the session's diffTime. A device time of 1,000,500 with a diffTime
        // of 500 gives 1,000,000.
        long currentTime = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        Message requestMessage = new Message();
        requestMessage.setChatId(mChat.getId());
        requestMessage.setSender(sender);
        requestMessage.setTime(currentTime);
        requestMessage.setType(Message.Type.FILE);
        requestMessage.setSmsout(Message.Sms.NONE);
        requestMessage.setState(Message.State.NORMAL);
        requestMessage.setStatus(Message.Status.MSG_SENDING);
        requestMessage.setData(fileMessage);
        requestMessage.setMine(true);

        // save to database
        OttRepository.getInstance().getMessageDataSource().insertMessage(requestMessage);

        // The chat is saved with this message as its last message and then announced through
        // UpdateChatViewEvent.
        mChat.setLastMessage(requestMessage);
        OttRepository.getInstance().getChatDataSource().insert(mChat);

        EventService eventService = EventService.getInstance();
        UpdateChatViewEvent event = new UpdateChatViewEvent(mChat.getId(), mChat);
        EventBus eventBus = eventService.eventBus;
        if (eventBus != null) {
            eventBus.post(event);
        }

        String workingDir = ChatUtils.getChatUtils(context).getFileDir();
        // The copy keeps the source file's name inside the chat's file directory.
        File cacheFile = new File(workingDir, file.getName());
        try {
            FileUtils.copyFile(file, cacheFile);

        } catch (Exception e) {
            // A failed copy is only logged; the local path below is still switched to the cache
            // file's path.
            AppLog.tagApp().detailError(e.getMessage());
        }

        fileMessage.setLocalPath(cacheFile.getPath());
        fileMessage.setLocal(true);
        requestMessage.setData(fileMessage);

        boolean error = ChatManager.getInstance().checkMessageError(requestMessage, false);
        // When checkMessageError returns true, no upload is fired, and the stored message keeps
        // its MSG_SENDING status.
        if (error) return null;

        // The upload receives the original source path, while the message data points at the cache
        // copy.
        new UploadFileOperation(requestMessage, filePath).fire();

        return null;
    }
}
