package vn.briveren.ott.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.download.ContextHolder;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.message.FileMessage;

/**
 * Files picked to send in a chat and files opened from a chat.
 */
public class MediaUtils {

    /**
     * The file type a chat can send for this name, by its extension; null when it cannot be sent.
     */
    public static FileMessage.Type getFileType(String fileName) {
        String extension = fileName == null || fileName.lastIndexOf('.') < 0 ? ""
                : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "zip": case "rar": case "7z":
                return FileMessage.Type.ZIP;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return FileMessage.Type.IMAGE;
            case "pdf":
                return FileMessage.Type.PDF;
            case "xls": case "xlsx": case "csv":
                return FileMessage.Type.EXCEL;
            case "doc": case "docx":
                return FileMessage.Type.WORD;
            case "txt": case "ppt": case "pptx": case "mp3": case "m4a": case "mp4":
                return FileMessage.Type.DEFAULT;
            default:
                return null;
        }
    }

    /**
     * Copies the picked document into the chat's file folder and sends it in the current chat.
     */
    public static void attemptSendFile(Activity activity, Uri uri) {
        if (uri == null) return;
        String name = uri.getLastPathSegment();
        long size = 0;
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex >= 0) name = cursor.getString(nameIndex);
                if (sizeIndex >= 0) size = cursor.getLong(sizeIndex);
            }
        } catch (Exception e) {
            // a file:// uri has no provider columns
        }
        if (name != null) name = new File(name).getName();
        FileMessage.Type type = getFileType(name);
        if (type == null) {
            ContextHolder.showToast(activity, R.string.not_support_file_type);
            return;
        }
        File file = new File(ChatUtils.getChatUtils(activity).getFileDir(), name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            long total = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            if (size <= 0) size = total;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ChatManager.getInstance().sendFileMessage(file.getAbsolutePath(), activity, name, type, size);
    }

    /**
     * Opens the file in an app that shows its type.
     */
    public static void openFile(Context context, Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ContextHolder.showToast(context, R.string.not_support_file_type);
        }
    }
}
