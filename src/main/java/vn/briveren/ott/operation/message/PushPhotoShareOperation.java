/*
 * Shares one photo with every chat in a map. It decodes the image once, makes a scaled copy whose
 * longer side is 500 for sending, and computes thumbnail dimensions. It then builds one PHOTO
 * message per chat, all sharing the same data object, sender and timestamp. If every message
 * passes ChatManager's error check, the scaled image is written to a PNG file. A single
 * UploadPhotoMultiMediaOperation then receives the messages, the original path and that file,
 * followed by a PushShareCompleteEvent.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
import vn.briveren.ott.operation.chat.MarkReadAllOperation;
import vn.briveren.ott.pubsub.event.PushShareCompleteEvent;
import vn.briveren.ott.utils.Utils;

import app.core.service.EventService;
import app.util.AppHelper;

public class PushPhotoShareOperation extends OperationTask {

    public static final String TAG = PushPhotoShareOperation.class.getSimpleName();
    public Context context;
    public String filePath;
    public boolean isCamera;
    public String mCaption = "";
    public Map<String, Chat> mChatList;

    public PushPhotoShareOperation(Context context, String path, boolean isCamera, String caption, Map<String, Chat> chatList) {
        this.context = context;
        this.filePath = path;
        this.isCamera = isCamera;
        this.mCaption = caption;

        // The chat map is copied so later changes by the caller do not affect the loop.
        mChatList = new HashMap<>(chatList);

        this.priority = 0;
    }

    @Override
    public <T> T execute() {

        File file = new File(filePath);
        // A missing file posts an error carrying the path and ends the task without a completion
        // event.
        if (!file.exists()) {
            Message2 message2 = new Message2(R.string.push_photo_error);
            message2.text = filePath;
            EventBus bus = EventService.getInstance().eventBus;
            if (bus != null) {
                bus.post(message2);
            }
            return null;
        }
        int rotate = Utils.getCameraPhotoOrientation(context, filePath);
        AppLog.tagApp().e(TAG + " PushPhotoOperation", "filePath = " + filePath + ", rotate = " + rotate);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        // size of the image that is sent
        int compressWidth = 500;
        int compressHeight = 500;
        if (bitmap != null) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                // The longer side is 500 and the other is scaled with integer division before
                // rounding: 4000x3000 gives 1500000/4000 = 375, so 500x375, and 3000x4000 gives
                // 375x500.
                compressHeight = Math.round(500 * bitmap.getHeight() / bitmap.getWidth());
            } else if (bitmap.getWidth() <= bitmap.getHeight()) {
                compressWidth = Math.round(500 * bitmap.getWidth() / bitmap.getHeight());
            }
        }

        // This is null when decoding failed, and the scaled bitmap ignores rotation.
        Bitmap bitmapSend = bitmap != null ? Bitmap.createScaledBitmap(bitmap, compressWidth, compressHeight, true) : null;

        // thumbnail dimensions
        int newWidth = 200;
        int newHeight = 200;
        if (bitmap != null) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                newWidth = 230;
                // The thumbnail follows the same 230 and 45 rule as the single-photo task, so
                // 4000x3000 gives 230x172.
                newHeight = Math.round(230 * bitmap.getHeight() / bitmap.getWidth());
                if (newHeight < 45) {
                    newHeight = 45;
                }
            } else if (bitmap.getWidth() <= bitmap.getHeight()) {
                newHeight = 230;
                newWidth = Math.round(230 * bitmap.getWidth() / bitmap.getHeight());
            }
        }

        // Only the thumbnail dimensions are swapped; the size of the sent bitmap is not.
        if (rotate == 90 || rotate == 270) {
            int temp = newWidth;
            newWidth = newHeight;
            newHeight = temp;
        }

        long size = 0;
        if (bitmap != null) {
            size = file.length();
        }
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

        // One timestamp is shared by every message in the batch.
        timestamp = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();
        Member senderMember = new Member(sender.getId());
        senderMember.setName(sender.getName());
        senderMember.setAvatar(sender.getAvatar());

        ArrayList<Message> listMsg = new ArrayList<>();

        for (Chat chat : mChatList.values()) {
            AppLog.tagApp().e(TAG + " execute: " + chat.getName());
            Message msg = new Message();
            msg.setChatId(chat.getId());
            msg.setSender(senderMember);
            msg.setTime(timestamp);
            msg.setType(Message.Type.PHOTO);
            msg.setSmsout(Message.Sms.NONE);
            msg.setState(Message.State.NORMAL);
            msg.setStatus(Message.Status.MSG_SENDING);
            // The same PhotoMessage instance is attached to every message, so changing it for one
            // message affects all of them.
            msg.setData(data);
            msg.setMine(true);

            // Read marking is fired before the error check, so chats that come before a failing
            // one may already be marked.
            if (chat.getUnReadCount() > 0) {
                new MarkReadAllOperation(chat.getId()).fire();
            }
            // One failing message stops the whole share: no upload, no PNG file and no completion
            // event, though read marking already fired stays.
            if (ChatManager.getInstance().checkMessageError(msg, false, false)) {
                AppLog.tagApp().e(TAG + " execute: " + "checkMessageError ");
                return null;
            }
            listMsg.add(msg);
        }

        // The last four characters of the name are replaced with .png, e.g. photo.jpg becomes
        // photo.png. The name needs at least four characters for substring to succeed.
        File newFile = Utils.bitmapToFile(context, bitmapSend, data.getName().substring(0, data.getName().length() - 4) + ".png");

        // The upload receives both the original path and the scaled PNG file.
        new UploadPhotoMultiMediaOperation(listMsg, filePath, newFile).fire();
        EventService eventService = EventService.getInstance();
        PushShareCompleteEvent completeEvent = new PushShareCompleteEvent();
        EventBus bus = eventService.eventBus;
        if (bus != null) {
            bus.post(completeEvent);
        }

        return null;
    }
}
