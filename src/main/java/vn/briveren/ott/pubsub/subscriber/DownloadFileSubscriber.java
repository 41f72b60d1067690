package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.DowloadFileEvent;

/**
 * Empty defaults; a subclass overrides the handlers it needs and marks them @Subscribe.
 */
public class DownloadFileSubscriber {
    public void onDownloadCompleted(DowloadFileEvent event) {

    }
}
