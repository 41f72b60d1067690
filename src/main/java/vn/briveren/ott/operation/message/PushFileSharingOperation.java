/*
 * Prepares a single FILE message for sharing a file with a list of chats and hands it, together
 * with the chat list and caption, to UploadFileSharingOperation. Unlike the map-based share task,
 * it stores nothing and posts no events. The message carries only the first chat's id, and the
 * file is copied into the chat file directory before the upload is fired.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.task.OperationTask;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.utils.ChatUtils;

import app.util.AppHelper;

public class PushFileSharingOperation extends OperationTask {
    public Context context;
    public String filePath;
    public FileMessage.Type type;
    public long size;
    public String fileName;
    public String caption = "";
    public ArrayList<Chat> listChat = new ArrayList<>();

    public PushFileSharingOperation(Context context, String filePath, String fileName, FileMessage.Type type, long size, ArrayList<Chat> listChat, String caption) {
        this.context = context;
        this.filePath = filePath;
        this.type = type;
        this.size = size;
        this.fileName = fileName;

        // The caller's list is kept as it is, not copied; an empty list makes get(0) below throw.
        this.listChat = listChat;
        this.caption = caption;
    }

    @Override
    public <T> T execute() {
        File file = new File(filePath);
        // A missing source file returns quietly, with no error event.
        if (!file.exists()) {
            return null;
        }

        file.getName();

        FileMessage data = new FileMessage();
        data.setName(fileName);
        data.setSize(size);
        data.setType(type);
        data.setUrl(filePath);
        data.setMimeType("");
        data.setLocalPath(filePath);
        data.setLocal(true);
        AppLog.tagApp().detailError(data.getType());

        Profile sender = null;
        long timestamp = -1;

        if (SessionManager.getInstance() != null) {
            sender = SessionManager.getInstance().getProfile();
            if (sender == null) {
                sender = AppHelper.getCurrentProfile();
            }
        }

        // When neither the session nor the helper supplies a profile, no message is built and no
        // upload is fired.
        if (sender == null) {
            return null;
        }

        // The timestamp is current millis minus the session's stored difference.
        timestamp = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();

        Member senderMember = new Member(sender.getId());
        senderMember.setName(sender.getName());
        senderMember.setAvatar(sender.getAvatar());

        Message msg = new Message();
        // Only the first chat's id is set here; the full list goes to the upload task.
        msg.setChatId(listChat.get(0).getId());
        msg.setSender(senderMember);
        msg.setTime(timestamp);
        msg.setType(Message.Type.FILE);
        msg.setSmsout(Message.Sms.NONE);
        msg.setState(Message.State.NORMAL);
        msg.setStatus(Message.Status.MSG_SENDING);
        msg.setData(data);
        msg.setMine(true);

        File newFile = null;
        String fileDir = ChatUtils.getChatUtils(context).getFileDir();
        newFile = new File(fileDir, file.getName());
        try {
            // Copy failures are logged and ignored, and the local path is set to the destination
            // either way.
            org.apache.commons.io.FileUtils.copyFile(file, newFile);
        } catch (Exception e) {
            AppLog.tagApp().detailError(e.getMessage());

        }
        data.setLocalPath(newFile.getPath());
        data.setLocal(true);

        msg.setData(data);

        // The upload is given the original path, not the copy.
        new UploadFileSharingOperation(msg, filePath, listChat, caption).fire();

        return null;

    }
}
