/*
 * Sends one photo to one chat. It checks the chat and the file, decodes the image to size a
 * thumbnail, and builds a PHOTO message for the current profile. It fires UploadPhotoOperation
 * with the local path and the camera flag when ChatManager's error check passes. Failures before
 * the upload either post Message2 errors on the event bus or return silently.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.model.Message2;
import app.task.OperationTask;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.utils.Utils;

import app.core.service.EventService;
import app.util.AppHelper;

public class PushPhotoOperation extends OperationTask {

    public static final String TAG = PushPhotoOperation.class.getSimpleName();
    public Context context;
    public String filePath;
    /**
     * The camera flag is passed unchanged to the upload task.
     */
    public boolean isCamera;
    public Chat mChat;

    public PushPhotoOperation(Context context, String filePath, boolean isCamera, Chat chat) {
        this.context = context;
        this.filePath = filePath;
        this.isCamera = isCamera;
        mChat = chat;
    }

    @Override
    public <T> T execute() {

        // A null chat posts a generic system error instead of a photo error.
        if (mChat == null) {
            EventService eventService = EventService.getInstance();
            Message2 errorMessage = new Message2(R.string.system_error);
            EventBus bus = eventService.eventBus;
            if (bus != null) {
                bus.post(errorMessage);
            }
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            // The path is put in the message text so the error can name the missing file.
            Message2 message2 = new Message2(R.string.push_photo_error);
            message2.text = filePath;
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(message2);
            }
            return null;
        }

        // Orientation only decides whether width and height are swapped below.
        int rotate = Utils.getCameraPhotoOrientation(context, filePath);
        AppLog.tagApp().e("PushPhotoOperation PushPhotoOperation", "filePath = " + filePath + ", rotate = " + rotate);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The full image is decoded just to read its dimensions. decodeFile returns null for an
        // unreadable image, which leaves the 200x200 default.
        Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, options);

        // thumbnail dimensions
        int newWidth = 200;
        int newHeight = 200;
        if (scaledBitmap != null) {
            if (scaledBitmap.getWidth() > scaledBitmap.getHeight()) {
                newWidth = 230;
                // For landscape, the width is fixed at 230 and the height scaled. Integer division
                // truncates before Math.round, so 4000x3000 gives 690000/4000 = 172. Very wide
                // images are raised to 45, e.g. 2300x100 gives 10, then 45.
                newHeight = Math.round(230 * scaledBitmap.getHeight() / scaledBitmap.getWidth());
                if (newHeight < 45) {
                    newHeight = 45;
                }
            } else if (scaledBitmap.getWidth() <= scaledBitmap.getHeight()) {
                newHeight = 230;
                newWidth = Math.round(230 * scaledBitmap.getWidth() / scaledBitmap.getHeight());
            }
        }

        // For 90 or 270 the stored dimensions are swapped, so a 230x172 thumbnail becomes 172x230.
        if (rotate == 90 || rotate == 270) {
            int temp = newWidth;
            newWidth = newHeight;
            newHeight = temp;
        }

        long size = 0;
        // The size stays 0 when decoding failed, even though the file exists.
        if (scaledBitmap != null) {
            size = file.length();
        }

        // The file name is what gets stored as the message name.
        String mimeType = file.getName();

        PhotoMessage data = new PhotoMessage();
        data.setName(mimeType);
        data.setSize(size);
        data.setWidth(newWidth);
        data.setHeight(newHeight);
        data.setLocalPath(filePath);
        data.setLocal(true);

        Profile sender = null;
        long timestamp = -1;

        if (SessionManager.getInstance() != null) {

            sender = SessionManager.getInstance().getProfile();

            if (sender == null) {
                sender = AppHelper.getCurrentProfile();
            }
        }

        if (sender == null) {
            return null;
        }

        timestamp = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();
        Member senderMember = new Member(sender.getId());
        senderMember.setName(sender.getName());
        senderMember.setAvatar(sender.getAvatar());

        Message msg = new Message();
        msg.setChatId(mChat.getId());
        msg.setSender(senderMember);
        msg.setTime(timestamp);
        msg.setType(Message.Type.PHOTO);
        msg.setSmsout(Message.Sms.NONE);
        msg.setState(Message.State.NORMAL);
        msg.setStatus(Message.Status.MSG_SENDING);
        msg.setData(data);
        msg.setMine(true);

        // The upload runs only when checkMessageError returns false; otherwise the task ends
        // without an event.
        if (!ChatManager.getInstance().checkMessageError(msg, false)) {
            new UploadPhotoOperation(msg, data.getLocalPath(), isCamera).fire();
        }
        return null;
    }
}
