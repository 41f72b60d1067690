package app.download;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.data.OttRepository;

/**
 * Starts the attachment downloads of the chat screens (popup "Download", media store, bottom
 * sheet): a photo by its URL with a progress dialog, any other message through its FileMessage
 * (progress and result are posted as FileDownloadEvent). Both save into the public Downloads.
 */
public final class DownloadStarter {
    private DownloadStarter() {
    }

    public static void downloadPhoto(Context context, String url) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(true);
        new PhotoDownloadTask(context, dialog).execute(url);
    }

    /** The message data must be a FileMessage (FileDownloadTask's contract). */
    public static void downloadMessage(Context context, Message message) {
        FileMessage file = (FileMessage) message.getData();
        new FileDownloadTask(message, context).execute(file.getUrl());
    }

    /**
     * True when the message's attachment was saved by FileDownloadTask (its FileMessage row holds
     * the local path) and that file is still there.
     */
    public static boolean isFileDownloaded(Message message) {
        if (message == null) {
            return false;
        }
        FileMessage saved = OttRepository.getInstance().getFileMessageDataSource().getFileMessage(message.getId());
        return saved != null && saved.getLocalPath() != null && new File(saved.getLocalPath()).exists();
    }
}
