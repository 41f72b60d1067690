/*
 * Pairs a FileMessage with a completion flag. Both are set by the constructor and can be replaced
 * later through the setters or the public fields.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.FileMessage;

public class DowloadFileEvent {

    public FileMessage fileMessage;
    public boolean isDownloadCompleted;

    public DowloadFileEvent(FileMessage fileMessage, boolean isDownloadCompleted) {
        this.isDownloadCompleted = isDownloadCompleted;
        this.fileMessage = fileMessage;
    }

    public FileMessage getFileMessage() {
        return fileMessage;
    }

    public boolean isDownloadCompleted() {
        return isDownloadCompleted;
    }

    public void setDownloadCompleted(boolean downloadCompleted) {
        // Assigns the field without "this." because the parameter name downloadCompleted differs
        // from the field name isDownloadCompleted, so there is no shadowing.
        isDownloadCompleted = downloadCompleted;
    }

    public void setFileMessage(FileMessage fileMessage) {
        this.fileMessage = fileMessage;
    }
}
