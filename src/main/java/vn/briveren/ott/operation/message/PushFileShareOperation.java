/*
 * Shares one file on disk with every chat in a map. For each chat it marks unread messages as
 * read, builds a sending FILE message from the current profile, stores the message and the updated
 * chat, and posts view-update events. It then copies the file into the chat file directory and
 * stores the message again with the copied path. All messages collected this way go to one
 * UploadFileMultiMediaOperation, followed by a PushShareCompleteEvent. The constructor copies the
 * chat map, so later changes to the caller's map do not affect the loop.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.task.OperationTask;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.chat.MarkReadAllOperation;
import vn.briveren.ott.pubsub.event.PushShareCompleteEvent;
import vn.briveren.ott.pubsub.event.UpdateChatViewEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.utils.ChatUtils;

import app.core.service.EventService;
import app.util.AppHelper;

public class PushFileShareOperation extends OperationTask {
    public Context context;
    public String filePath;
    public FileMessage.Type type;
    public long size;
    public String fileName;
    public String mCaption = "";
    /**
     * The map is keyed by a string, but only its values are iterated, in HashMap order.
     */
    public Map<String, Chat> mChatList;

    public PushFileShareOperation(Context context, String filePath, String fileName, FileMessage.Type type, long size, String caption, Map<String, Chat> chatList) {
        this.context = context;
        this.filePath = filePath;
        this.type = type;
        this.size = size;
        this.fileName = fileName;
        this.mCaption = caption;

        mChatList = new HashMap<>(chatList);

        this.priority = 0;
    }

    @Override
    public <T> T execute() {
        ArrayList<Message> listMsg = new ArrayList<>();
        File file = new File(filePath);
        // A missing source file ends the task before any message, event or upload happens.
        if (!file.exists()) {
            return null;
        }

        for (Chat chat : mChatList.values()) {

            file.getName();
            // Read marking is fired as a separate task, and only for chats that have unread
            // messages.
            if (chat.getUnReadCount() > 0) {
                new MarkReadAllOperation(chat.getId()).fire();
            }
            FileMessage data = new FileMessage();
            data.setName(fileName);
            data.setSize(size);
            data.setType(type);
            // Both url and local path start as the original path; the local path is replaced after
            // the copy below.
            data.setUrl(filePath);
            data.setMimeType("");
            data.setLocalPath(filePath);
            data.setLocal(true);
            AppLog.tagApp().detailError(data.getType());

            Profile sender = null;
            long timestamp = -1;

            // The session profile is preferred, with the helper's current profile as the fallback.
            // When there is no SessionManager instance, sender stays null.
            if (SessionManager.getInstance() != null) {
                sender = SessionManager.getInstance().getProfile();
                if (sender == null) {
                    sender = AppHelper.getCurrentProfile();
                }
            }

            // Returning inside the loop skips the upload and the completion event, while chats
            // handled in earlier iterations stay stored.
            if (sender == null) {
                return null;
            }

            // The time is current millis minus the session's stored difference, e.g. 1,000,000
            // minus 250 gives 999,750. SessionManager is non-null here, because a null instance
            // would have left sender null above.
            timestamp = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

            Member senderMember = new Member(sender.getId());
            senderMember.setName(sender.getName());
            senderMember.setAvatar(sender.getAvatar());

            Message msg = new Message();
            msg.setChatId(chat.getId());
            msg.setSender(senderMember);
            msg.setTime(timestamp);
            msg.setType(Message.Type.FILE);
            msg.setSmsout(Message.Sms.NONE);
            msg.setState(Message.State.NORMAL);
            msg.setStatus(Message.Status.MSG_SENDING);
            msg.setData(data);
            msg.setMine(true);

            // The message is stored and shown first with the original path, so the chat view
            // updates before the copy runs.
            OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
            EventService messageService = EventService.getInstance();
            UpdateMessageViewEvent messageEvent = new UpdateMessageViewEvent(msg.getId(), msg);
            EventBus messageBus = messageService.eventBus;
            // Events are posted only when the shared bus exists; otherwise no view is told.
            if (messageBus != null) {
                messageBus.post(messageEvent);
            }

            chat.setLastMessage(msg);
            OttRepository.getInstance().getChatDataSource().insert(chat);
            EventService chatService = EventService.getInstance();
            UpdateChatViewEvent chatEvent = new UpdateChatViewEvent(chat.getId(), chat);
            EventBus chatBus = chatService.eventBus;
            if (chatBus != null) {
                chatBus.post(chatEvent);
            }

            File newFile = null;
            String fileDir = ChatUtils.getChatUtils(context).getFileDir();
            // The copy keeps the source file's name inside the chat file directory.
            newFile = new File(fileDir, file.getName());
            try {
                org.apache.commons.io.FileUtils.copyFile(file, newFile);
            } catch (Exception e) {
                AppLog.tagApp().detailError(e.getMessage());

            }
            data.setLocalPath(newFile.getPath());
            data.setLocal(true);

            msg.setData(data);

            // store the message again, now pointing at the copied file
            OttRepository.getInstance().getMessageDataSource().insertMessage(msg);
            chat.setLastMessage(msg);
            OttRepository.getInstance().getChatDataSource().insert(chat);
            // Only messages that got this far in the loop are passed to the upload.
            listMsg.add(msg);
        }

        // One upload task receives every message, together with the original path rather than the
        // copied one.
        new UploadFileMultiMediaOperation(listMsg, filePath).fire();

        EventService eventService = EventService.getInstance();
        PushShareCompleteEvent completeEvent = new PushShareCompleteEvent();
        EventBus bus = eventService.eventBus;
        if (bus != null) {
            bus.post(completeEvent);
        }

        return null;
    }

}
