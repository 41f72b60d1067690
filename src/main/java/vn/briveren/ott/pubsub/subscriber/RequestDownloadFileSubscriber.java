/*
 * Callback for RequestDownloadFileEvent whose empty body ignores the event unless a subclass
 * overrides it.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.RequestDownloadFileEvent;

public class RequestDownloadFileSubscriber {

    public void onRequestDownloadFileEvent(RequestDownloadFileEvent event) {

    }
}
