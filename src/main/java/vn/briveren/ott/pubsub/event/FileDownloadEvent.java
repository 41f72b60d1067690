/*
 * Holds a FileMessage with an int progress and a success flag.
 */
package vn.briveren.ott.pubsub.event;

import vn.briveren.ott.model.message.FileMessage;

public class FileDownloadEvent {
    public FileMessage fileMessage;
    /**
     * Each constructor sets only a subset: the progress form leaves isSuccess false, and the flag
     * form leaves progress at 0. A reader therefore cannot tell an unset progress from a real
     * zero.
     */
    public int progress;
    public boolean isSuccess;

    public FileDownloadEvent(FileMessage fileMessage, int progress) {
        this.fileMessage = fileMessage;
        this.progress = progress;
    }

    public FileDownloadEvent(FileMessage fileMessage, boolean isSuccess) {
        this.fileMessage = fileMessage;
        this.isSuccess = isSuccess;
    }

    public FileDownloadEvent(FileMessage fileMessage, boolean isSuccess, int progress) {
        this.fileMessage = fileMessage;
        this.isSuccess = isSuccess;
        this.progress = progress;
    }
}
