/*
 * Turns a local image file into an outgoing photo message for a chat and starts its upload.
 * execute checks the chat and the file, decodes the image, and derives two sizes from its
 * proportions. One is a thumbnail bitmap whose longer side is 500, written to a PNG for upload;
 * the other is a display size with a longer side of 230, stored on the PhotoMessage. It then
 * builds a sending Message from the current profile and fires UploadPhotoOperation. Failures
 * either post a Message2 with an error string id or return quietly, and execute returns null on
 * every path.
 */
package vn.briveren.ott.operation.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.model.Message2;
import app.task.OperationTask;

import app.core.service.EventService;
import app.util.AppHelper;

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

public class SendPhotoOperation extends OperationTask {

    public static final String TAG = "PushPhotoOperation";

    public final Context context;
    public final String filePath;
    /**
     * Passed unchanged to UploadPhotoOperation; this class uses it for nothing else.
     */
    public final boolean isCamera;
    public final Chat mChat;

    public SendPhotoOperation(Context context, String filePath, boolean isCamera, Chat mChat) {
        this.context = context;
        this.filePath = filePath;
        this.isCamera = isCamera;
        this.mChat = mChat;
    }

    @Override
    public <T> T execute() {

        // A missing chat is reported as a system error before the file is touched.
        if (mChat == null) {
            Message2 errorEvent = new Message2(R.string.system_error);
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(errorEvent);
            }
            return null;
        }
        File filed = new File(filePath);
        boolean isCreatedWithCame = isCamera;
        int widthBitmap = 200;
        int heightBitmap = 230;

        int widthBitmapThumb = 500;
        int heightBitmapThumb = 500;

        // A missing file posts push_photo_error with the path in the event text.
        if (!filed.exists()) {
            Message2 errorEvent = new Message2(R.string.push_photo_error);
            errorEvent.text = filePath;
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(errorEvent);
            }
            return null;
        }
        // rotate is only compared against 90 and 270 below, to decide whether the display width
        // and height are swapped.
        int rotate = Utils.getCameraPhotoOrientation(context, filePath);

        AppLog.tagApp().e(TAG + " " + TAG, "filePath = " + filePath + ", rotate = " + rotate);

        Bitmap mBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // When decoding fails, mBitmap is null. The thumbnail bitmap is then null, both sizes fall
        // back to the defaults, and the recorded file size stays 0.
        mBitmap = BitmapFactory.decodeFile(filePath, options);
        int tempWidth = 0;
        int tempHeight = 0;
        if (mBitmap != null) {
            // The longer side is scaled to 500 and the other side keeps the ratio. The int
            // arithmetic truncates before Math.round sees the value. For example, a 4000x3000
            // photo gives 500x375, and a 3000x4000 photo gives 375x500.
            if (mBitmap.getWidth() > mBitmap.getHeight()) {
                tempHeight = Math.round(mBitmap.getHeight() * widthBitmapThumb / mBitmap.getWidth());
                tempWidth = widthBitmapThumb;
            } else if (mBitmap.getWidth() <= mBitmap.getHeight()) {
                tempHeight = heightBitmapThumb;
                tempWidth = Math.round(mBitmap.getWidth() * heightBitmapThumb / mBitmap.getHeight());
            } else {
                tempWidth = widthBitmapThumb;
                tempHeight = heightBitmapThumb;
            }
        } else {
            tempWidth = widthBitmapThumb;
            tempHeight = heightBitmapThumb;
        }
        Bitmap bitmapBig = mBitmap != null ? Bitmap.createScaledBitmap(mBitmap, tempWidth, tempHeight, true) : null;

        // the longer side is scaled to heightBitmap, the shorter one keeps the ratio
        tempWidth = 0;
        tempHeight = 0;
        if (mBitmap != null) {
            if (mBitmap.getWidth() > mBitmap.getHeight()) {
                // For a 4000x3000 photo this gives 230 wide and 3000*230/4000 = 172 high (172.5
                // truncated). Very wide images are held at a minimum height of 45; for example,
                // 4000x500 would give 28, which becomes 45.
                tempHeight = Math.round(mBitmap.getHeight() * heightBitmap / mBitmap.getWidth());
                if (tempHeight < 45)
                    tempHeight = 45;
                tempWidth = heightBitmap;
            } else if (mBitmap.getWidth() <= mBitmap.getHeight()) {
                tempWidth = Math.round(mBitmap.getWidth() * heightBitmap / mBitmap.getHeight());
                tempHeight = heightBitmap;
            } else {
                tempWidth = widthBitmap;
                tempHeight = widthBitmap;
            }
        } else {
            tempWidth = widthBitmap;
            tempHeight = widthBitmap;
        }
        // For a rotation of 90 or 270 the pair is swapped, so the 4000x3000 example is stored as
        // 172 wide and 230 high. Only this pair reaches the PhotoMessage; the thumbnail bitmap
        // keeps the unrotated size.
        if (rotate == 90 || rotate == 270) {
            widthBitmap = tempHeight;
            heightBitmap = tempWidth;
        } else {
            widthBitmap = tempWidth;
            heightBitmap = tempHeight;
        }

        String tagPhotoMessenge = filed.getAbsolutePath();

        long size = 0;
        if (mBitmap != null) {
            // The size is the byte length of the original file, and it is recorded only when
            // decoding succeeded.
            size = new File(tagPhotoMessenge).length();
        }

        String providerName = filed.getName();
        int width = widthBitmap;
        int height = heightBitmap;

        // photo data
        PhotoMessage mPhoto = new PhotoMessage();
        mPhoto.setName(providerName);
        mPhoto.setSize(size);
        mPhoto.setWidth(width);
        mPhoto.setHeight(height);
        // The photo data points at the original file path, not at the scaled PNG written below.
        mPhoto.setLocalPath(filePath);
        mPhoto.setLocal(true);

        // The session profile is preferred, with AppHelper's current profile as the fallback. With
        // no profile at all, execute returns without posting any error.
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();

            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }

        if (profile == null) return null;

        // The message time is the device clock corrected by the session's stored time difference.
        long time = AppHelper.currentTimeMillis() - SessionManager.getInstance().getSession().getDiffTime();
        Member sender = new Member(profile.getId());
        sender.setName(profile.getName());
        sender.setAvatar(profile.getAvatar());
        Message message = new Message();
        message.setChatId(mChat.getId());
        message.setSender(sender);
        message.setTime(time);
        message.setType(Message.Type.PHOTO);
        message.setSmsout(Message.Sms.NONE);
        message.setState(Message.State.NORMAL);
        message.setStatus(Message.Status.MSG_SENDING);
        message.setData(mPhoto);
        message.setMine(true);

        //checkError
        if (ChatManager.getInstance().checkMessageError(message, false)) {
            return null;
        }

        // The PNG name is the original name with its last four characters replaced, so IMG_1.jpg
        // becomes IMG_1.png. A name shorter than four characters makes substring throw.
        File file = Utils.bitmapToFile(context, bitmapBig, mPhoto.getName().substring(0, mPhoto.getName().length() - 4) + ".png");

        // The upload receives the message, the original path, the scaled PNG file and the camera
        // flag.
        new UploadPhotoOperation(message, mPhoto.getLocalPath(), file, isCreatedWithCame).fire();

        return null;
    }

}
