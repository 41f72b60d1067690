/*
 * Callback for CancelDownloadFileEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.CancelDownloadFileEvent;

public class CancelDownloadFileSubscriber {
    public void onCancelDownloadFileEvent(CancelDownloadFileEvent event) {

    }
}
