/*
 * Callback for FileDownloadEvent whose empty body ignores the event unless overridden.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.FileDownloadEvent;

public class FileDownLoadSubscriber {
    public void onFileDownloadEvent(FileDownloadEvent event) {

    }
}
